/*
 * Accumulates loader progress lines, each ended by a newline, for display once loading finishes.
 */
package ingen.oasis.configurator.loader;

public class LoaderMessages
{
	StringBuilder sb=new StringBuilder();

	public void addMessage(String str)
	{
		sb.append(str);
		sb.append("\n");
	}

	public String getMessages()
	{
		return sb.toString();
	}
}
