// Rewrites the Parcelize compiler plugin from Maven Central (built for the shaded kotlin-compiler-embeddable,
// its IntelliJ classes relocated to org.jetbrains.kotlin.com.intellij) for the unshaded kotlin-compiler that
// kotlin-maven-plugin runs: maps those names back to com.intellij. Usage: java -cp asm:asm-commons UnshadeParcelize.java IN.jar OUT.jar
import java.io.*; import java.nio.file.*; import java.util.*; import java.util.zip.*;
import org.objectweb.asm.*; import org.objectweb.asm.commons.*;
public class UnshadeParcelize {
  public static void main(String[] a) throws Exception {
    Remapper r = new Remapper() { public String map(String n) { return n.startsWith("org/jetbrains/kotlin/com/intellij/") ? n.substring("org/jetbrains/kotlin/".length()) : n; } };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0])); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) { ClassReader cr = new ClassReader(b); ClassWriter cw = new ClassWriter(0); cr.accept(new ClassRemapper(cw, r), 0); b = cw.toByteArray(); }
        out.putNextEntry(new ZipEntry(e.getName())); out.write(b); out.closeEntry();
      }
    }
  }
}
