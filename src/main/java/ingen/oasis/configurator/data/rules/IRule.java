package ingen.oasis.configurator.data.rules;

/**
 * One rule of a series' RuleSet. Callers tell the kinds apart with instanceof; Constraint is the only kind.
 */
public interface IRule
{
}
