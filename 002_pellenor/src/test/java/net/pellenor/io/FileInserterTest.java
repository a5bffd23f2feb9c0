/*
 * Runs the inserter's main with a source root, a destination root, a base name, a destination
 * extension and a source extension. Each test checks that the marked block from the source file
 * replaces the same block in the destination file. One case is a business block in Java code,
 * found under src; the other is a logic block in a stylesheet, found under cocoon/WEB-INF/classes.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileInserterTest {

    @TempDir
    Path src;

    @TempDir
    Path dest;

    /**
     * Parent directories are created because every test file lives in a subdirectory of its root.
     */
    private static void write(Path file, String... lines) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, List.of(lines));
    }

    @Test
    void insertsBusinessBlockIntoJavaFile() throws IOException {
        // The lines outside the markers must not be copied, and the generated line between the
        // markers in the destination must be replaced.
        write(src.resolve("src/Order.cbm"), "ignored",
                "    /*========== Business", "    int custom;", "    void act() {}", "    /*======", "ignored too");
        write(dest.resolve("src/Order.java"), "class Order {",
                "    /*========== Business", "    // generated", "    /*======", "}");

        FileInserter.main(new String[] {src.toString(), dest.toString(), "Order", "java", "cbm"});

        assertEquals(List.of("class Order {", "    /*========== Business", "    int custom;", "    void act() {}",
                "    /*======", "}"), Files.readAllLines(dest.resolve("src/Order.java")));
        // Also asserts that no Order.ibm file exists beside the result.
        assertFalse(Files.exists(dest.resolve("src/Order.ibm")));
    }

    @Test
    void insertsLogicBlockIntoStyleSheet() throws IOException {
        // The same relative path is resolved under both the source and destination roots.
        Path classes = Path.of("cocoon/WEB-INF/classes");
        // The source has no stylesheet wrapper, so only the line between the logic tags is moved.
        write(src.resolve(classes).resolve("Page.cdf"), "<xsp:logic>", "      String s = \"x\";", "    </xsp:logic>");
        write(dest.resolve(classes).resolve("Page.xsl"), "<xsl:stylesheet>", "  <xsp:logic>", "    </xsp:logic>",
                "</xsl:stylesheet>");

        FileInserter.main(new String[] {src.toString(), dest.toString(), "Page", "xsl", "cdf"});

        assertEquals(List.of("<xsl:stylesheet>", "  <xsp:logic>", "      String s = \"x\";", "    </xsp:logic>",
                "</xsl:stylesheet>"), Files.readAllLines(dest.resolve(classes).resolve("Page.xsl")));
    }
}
