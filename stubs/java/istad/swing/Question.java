package istad.swing;

/** Stand-in for the host's istad.swing.Question. */
public class Question
{
}
