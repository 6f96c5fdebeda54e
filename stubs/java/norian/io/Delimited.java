package norian.io;

import java.io.Reader;

/** Stand-in for the host's norian.io.Delimited: delimited text read from a Reader (only the constructor is used). */
public class Delimited
{
   Reader rdr;

   public Delimited(Reader rdr)
   {
      this.rdr = rdr;
   }
}
