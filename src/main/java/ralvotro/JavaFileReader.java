/*
 * Parses Java source text and maps each class, interface, enum and annotation declaration to a key
 * made of its enclosing type names joined by "$". The visitor pushes a type when it enters it,
 * recurses into its members, then pops it, so the stack always holds the current nesting chain.
 */
package ralvotro;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.AnnotationDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.visitor.VoidVisitorAdapter;

import java.util.HashMap;
import java.util.Stack;
import java.util.stream.Collectors;

public class JavaFileReader {

  public static HashMap<String, TypeDeclaration> getDeclarationsInSource(String source) {
    HashMap<String, TypeDeclaration> result = new HashMap<>();

    ParserConfiguration config = new ParserConfiguration();
    
    // Throws when the parser yields no compilation unit.
    CompilationUnit cu = new JavaParser(config).parse(source).getResult()
      .orElseThrow(() -> new IllegalArgumentException("Syntactic errors in code!"));

    final Stack<TypeDeclaration> classStack = new Stack<>();
    
    VoidVisitorAdapter<Object> visitor = new VoidVisitorAdapter<Object>() {

        public void visit(AnnotationDeclaration n, Object arg) {
          visitType(n);
          super.visit(n, arg);
          // Popping only after super.visit keeps the parent on the stack while nested types build
          // their keys.
          classStack.pop();
        }

        public void visit(EnumDeclaration n, Object arg) {
          visitType(n);
          super.visit(n, arg);
          classStack.pop();
        }
      
        public void visit(ClassOrInterfaceDeclaration n, Object arg) {
          visitType(n);
          super.visit(n, arg);
          classStack.pop();
        }

        // Could be a class, interface, etc. -- but we need a common ancestor with `getName`
        private void visitType(TypeDeclaration n) {
          classStack.push(n);
          
          // The stack streams bottom to top, so Inner inside Outer gives "Outer$Inner".
          String name = classStack.stream().map( typ -> typ.getName().toString() ).collect(Collectors.joining("$"));
          // A repeated key replaces the earlier declaration.
          result.put(name, n);
        }
      };
    
    visitor.visit(cu, null);

    return result;
  }
}
