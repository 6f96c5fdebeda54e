/*
 * Tests rule-set constraints: their round trip through XML and their enforcement when a series
 * parses a part number. setUp builds series AB with a colour option (R, G) and a size option (S,
 * M, L), but stores nothing yet. saved() turns redSizes into generic-rules XML, inserts the series
 * and reads it back as a Series. assertViolated then parses one part number that breaks the
 * constraint and one that keeps it.
 */
package ingen.oasis.configurator.data.rules;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.Part;
import ingen.oasis.configurator.data.Series;

import ingen.oasis.configurator.TestDB;

import istad.chs.UserContext;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RuleSetTest
{
	UserContext context;
	CFG_SERIES series;
	CFG_SERIES_OPTION colour, size;

	@BeforeEach
	void setUp() throws Exception
	{
		context = TestDB.fresh();
		series = new CFG_SERIES(context, TestDB.manufacturer(context, "M1"));
		series.setSeries("AB");
		colour = series.addListOption(context);
		colour.addListItem(context, "R");
		colour.addListItem(context, "G");
		size = series.addListOption(context);
		for (String s : new String[] {"S", "M", "L"})
			size.addListItem(context, s);
	}

	/** "Red sizes": colour R allows only sizes S and M (or, negated, excludes them). */
	RuleSet redSizes(boolean bNegated) throws Exception
	{
		// A null XML string gives an empty rule set.
		RuleSet rs = new RuleSet(null);
		Constraint c = rs.addConstraint();
		c.setDescription("Red sizes");
		c.setNegated(bNegated);
		Option o = c.addOption(colour);
		// Colour is the constraining option, so the constraint applies only when colour takes R
		// and then limits the size values.
		o.setConstraining(true);
		o.addValue("R");
		o = c.addOption(size);
		o.addValue("S");
		o.addValue("M");
		return rs;
	}

	@Test
	void negatedConstraintSurvivesXmlWithItsTextEscaped() throws Exception
	{
		RuleSet rs = new RuleSet(null);
		Constraint n = rs.addConstraint();
		// The angle brackets and ampersand check that the description is escaped in XML and
		// restored when read back.
		n.setDescription("No green <L> & co");
		n.setNegated(true);
		n.addOption(colour).addValue("G");

		// Rebuilds the rule set from its own XML; the single rule comes back as a Constraint.
		Constraint c = (Constraint)new RuleSet(rs.getXML()).getRules().get(0);
		assertEquals("No green <L> & co", c.getDescription());
		assertTrue(c.isNegated());
		// The option is matched to the series option through its UID.
		assertEquals(colour.getOptionUID(), c.getOptions().get(0).getOptionUID());
		assertEquals(List.of("G"), c.getOptions().get(0).getValues());
	}

	/** Saves the series with the rules and reads it back from the database. */
	Series saved(boolean bNegated) throws Exception
	{
		series.setGenericRules(redSizes(bNegated).getXML());
		// insert is used here because the series has never been stored.
		series.insert(context.getAnyConnection());
		return new Series(context, CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID()));
	}

	void assertViolated(Series s, String strNumber, String strAllowed) throws Exception
	{
		// A part number is the series code followed by one code per option: "ABRL" means colour R
		// and size L.
		Part p = s.parseForPart(null, null, strNumber);
		assertFalse(p.isValid());
		// The expected text is checked character for character against the message the part gives.
		assertEquals("Constraint 'Red sizes' was violated.", p.getInvalidExplaination());
		assertTrue(s.parseForPart(null, null, strAllowed).isValid());
	}

	@Test
	void constraintAllowsOnlyItsValues() throws Exception
	{
		assertViolated(saved(false), "ABRL", "ABRS");
	}

	@Test
	void negatedConstraintExcludesItsValues() throws Exception
	{
		// Negated, the same values flip: R with S is now violated and R with L is allowed.
		assertViolated(saved(true), "ABRS", "ABRL");
	}
}
