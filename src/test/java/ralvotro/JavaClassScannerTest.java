/*
 * Tests the class scanner by capturing standard output while main runs on a package prefix and
 * then checking the printed lines, and checks that a prefix matching no class gives an empty set.
 */
package ralvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JavaClassScannerTest {

  @Test
  public void mainPrintsEachClassUnderTheGivenPrefix() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      JavaClassScanner.main(new String[]{"ralvotro"});
    } finally {
      // Restoring the saved stream in finally keeps later tests printing to the real console even
      // if main throws.
      System.setOut(out);
    }
    List<String> lines = Arrays.asList(printed.toString().split("\\R"));
    assertTrue(lines.contains("class ralvotro.JavaClassScanner"));
    assertTrue(lines.contains("class ralvotro.JavaFileReader"));
    // Every line names a class under the prefix, nothing from the libraries beside it.
    lines.forEach(line -> assertTrue(line, line.startsWith("class ralvotro.")));
  }

  @Test
  public void prefixWithNoClassGivesEmptySet() {
    assertEquals(0, JavaClassScanner.getClassesUnderPackage("ralvotro.nothing.here").size());
  }
}
