-- The configurator's own tables (CFG_). Applied to an empty database by the host.

CREATE TABLE CFG_SERIES (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    Series VARCHAR(255),
    Description VARCHAR(255),
    ProductClass VARCHAR(255),
    Active VARCHAR(255),
    BaseCost DECIMAL(19,6),
    BaseSell DECIMAL(19,6),
    BaseCommission DECIMAL(19,6),
    OverageableSell DECIMAL(19,6),
    OverageableCommission DECIMAL(19,6),
    OverageableSplit DECIMAL(19,6),
    EffectiveEnd TIMESTAMP,
    GenericRules CLOB,
    SubstitutionNotes VARCHAR(255),
    NextOptionUID INTEGER,
    CreateDate TIMESTAMP,
    CreateUserID VARCHAR(255),
    CreateTerritoryID VARCHAR(255),
    UpdateDate TIMESTAMP,
    UpdateUserID VARCHAR(255),
    PRIMARY KEY (DBID, SeriesID)
);

CREATE TABLE CFG_SERIES_OPTION (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    SequenceID INTEGER NOT NULL,
    OptionUID INTEGER,
    OptionType VARCHAR(255),
    Description VARCHAR(255),
    Required VARCHAR(255),
    MinLength INTEGER,
    MaxLength INTEGER,
    Rules VARCHAR(255),
    PRIMARY KEY (DBID, SeriesID, SequenceID)
);

CREATE TABLE CFG_SERIES_OPTIONLIST (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    SequenceID INTEGER NOT NULL,
    ItemCode VARCHAR(255) NOT NULL,
    Description VARCHAR(255),
    BaseCost DECIMAL(19,6),
    BaseSell DECIMAL(19,6),
    OverageableSell DECIMAL(19,6),
    PRIMARY KEY (DBID, SeriesID, SequenceID, ItemCode)
);

CREATE TABLE CFG_SERIES_OPTIONLIST_MATERIAL (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    SequenceID INTEGER NOT NULL,
    ItemCode VARCHAR(255) NOT NULL,
    LineNumber INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    PartNumber VARCHAR(255),
    Quantity INTEGER,
    LineNote VARCHAR(255),
    PRIMARY KEY (DBID, SeriesID, SequenceID, ItemCode, LineNumber)
);

CREATE TABLE CFG_SERIES_MATERIAL (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    LineNumber INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    PartNumber VARCHAR(255),
    Quantity INTEGER,
    LineNote VARCHAR(255),
    PRIMARY KEY (DBID, SeriesID, LineNumber)
);

CREATE TABLE CFG_SERIES_ATTACHMENTS (
    DBID VARCHAR(255) NOT NULL,
    SeriesID INTEGER NOT NULL,
    AttachmentID INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    Description VARCHAR(255),
    Note VARCHAR(255),
    FileName VARCHAR(255),
    Attachment BLOB,
    TagKey VARCHAR(255),
    TagValue VARCHAR(255),
    ReminderDBID VARCHAR(255),
    ReminderID INTEGER,
    CreateDate TIMESTAMP,
    CreateUserID VARCHAR(255),
    UpdateDate TIMESTAMP,
    UpdateUserID VARCHAR(255),
    PRIMARY KEY (DBID, SeriesID, AttachmentID)
);

CREATE TABLE CFG_CONFIGURATION (
    DBID VARCHAR(255) NOT NULL,
    ConfigurationID INTEGER NOT NULL,
    SeriesDBID VARCHAR(255),
    SeriesID INTEGER,
    ManufacturerID VARCHAR(255),
    CatalogNumber VARCHAR(255),
    Description VARCHAR(255),
    GenericRules CLOB,
    Active VARCHAR(255),
    UseSeriesPricing VARCHAR(255),
    Cost DECIMAL(19,6),
    BaseSell DECIMAL(19,6),
    BaseCommission DECIMAL(19,6),
    OverageableSell DECIMAL(19,6),
    OverageableCommission DECIMAL(19,6),
    OverageableSplit DECIMAL(19,6),
    SubstitutionNotes VARCHAR(255),
    UPC VARCHAR(255),
    FreightClass VARCHAR(255),
    UnitWeight DECIMAL(19,6),
    StandardCarton DECIMAL(19,6),
    CartonLength DECIMAL(19,6),
    CartonWidth DECIMAL(19,6),
    CartonHeight DECIMAL(19,6),
    ExternalID VARCHAR(255),
    PartQuantity VARCHAR(255),
    EffectiveEnd TIMESTAMP,
    CreateDate TIMESTAMP,
    CreateUserID VARCHAR(255),
    CreateTerritoryID VARCHAR(255),
    UpdateDate TIMESTAMP,
    UpdateUserID VARCHAR(255),
    PRIMARY KEY (DBID, ConfigurationID)
);

CREATE TABLE CFG_CONFIGURATION_MATERIAL (
    DBID VARCHAR(255) NOT NULL,
    ConfigurationID INTEGER NOT NULL,
    LineNumber INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    PartNumber VARCHAR(255),
    Quantity INTEGER,
    LineNote VARCHAR(255),
    PRIMARY KEY (DBID, ConfigurationID, LineNumber)
);

CREATE TABLE CFG_CONFIGURATION_BUILDSTEPS (
    DBID VARCHAR(255) NOT NULL,
    ConfigurationID INTEGER NOT NULL,
    LineNumber INTEGER NOT NULL,
    Step VARCHAR(255),
    Notes VARCHAR(255),
    LaborHours DECIMAL(19,6),
    PRIMARY KEY (DBID, ConfigurationID, LineNumber)
);

CREATE TABLE CFG_CONFIGURATION_ATTACHMENTS (
    DBID VARCHAR(255) NOT NULL,
    ConfigurationID INTEGER NOT NULL,
    AttachmentID INTEGER NOT NULL,
    ManufacturerID VARCHAR(255),
    Description VARCHAR(255),
    Note VARCHAR(255),
    FileName VARCHAR(255),
    Attachment BLOB,
    TagKey VARCHAR(255),
    TagValue VARCHAR(255),
    ReminderDBID VARCHAR(255),
    ReminderID INTEGER,
    CreateDate TIMESTAMP,
    CreateUserID VARCHAR(255),
    UpdateDate TIMESTAMP,
    UpdateUserID VARCHAR(255),
    PRIMARY KEY (DBID, ConfigurationID, AttachmentID)
);
