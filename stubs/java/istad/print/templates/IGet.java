package istad.print.templates;

/** Stand-in for the host's istad.print.templates.IGet: data a template reads by name (${key.name}). */
public interface IGet
{
    Object get(String str);
}
