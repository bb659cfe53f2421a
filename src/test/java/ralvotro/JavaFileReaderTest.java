/*
 * Tests that declarations found in a source string are keyed by names joining their enclosing
 * types with $, and that source which cannot be lexed raises an IllegalArgumentException with a
 * fixed message.
 */
package ralvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Set;

import org.junit.Test;

public class JavaFileReaderTest {

  @Test
  public void mapsNestedTypesByEnclosingNames() {
    String source = "package p;\n"
        + "class Outer { class Nested { enum Kind { A } } @interface Note {} }\n"
        + "interface Other {}\n";
    // Note follows Nested, so it is named only once Nested has left the stack.
    assertEquals(Set.of("Outer", "Outer$Nested", "Outer$Nested$Kind", "Outer$Note", "Other"),
        JavaFileReader.getDeclarationsInSource(source).keySet());
  }

  @Test
  public void unlexableSourceThrows() {
    // The block comment is never closed, which makes the source unlexable.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> JavaFileReader.getDeclarationsInSource("class A { /* never closed"));
    assertEquals("Syntactic errors in code!", e.getMessage());
  }
}
