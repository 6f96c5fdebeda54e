-- Stand-in for the host's own tables that the plug-in reads. Applied to an empty database by istad.chs.DBLogin.
CREATE TABLE CHSC_SQL_SEQUENCE (
    SequenceName VARCHAR(64) PRIMARY KEY,
    NextValue INTEGER NOT NULL
);
