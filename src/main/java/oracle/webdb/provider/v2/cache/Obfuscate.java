/*
 * Command-line entry point that takes exactly one argument in the form <name>:<password> and
 * prints what HO.tho returns for it; any other number of arguments prints a usage line naming this
 * class and exits with status 1.
 */
package oracle.webdb.provider.v2.cache;

import oracle.util.HO;

public class Obfuscate {
  /**
   * Holds this class's Class object, filled on first use in the usage message and reused
   * afterwards.
   */
  static Class obfuscateClass;

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.print("Usage: java ");
      System.err.print((obfuscateClass == null ? (obfuscateClass = classForName("oracle.webdb.provider.v2.cache.Obfuscate")) : obfuscateClass).getName());
      System.err.println(" <name>:<password>");
      System.exit(1);
    }
    System.out.println(HO.tho(args[0]));
  }

  /**
   * Looks up a class by name, turning a checked ClassNotFoundException into an unchecked
   * NoClassDefFoundError with the same message.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
