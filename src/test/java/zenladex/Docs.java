package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;

/** Builds and reads the test documents in the working folder, where the programs look for them. */
final class Docs
{
    private Docs()
    {
    }

    /** A document with one table, a cell per text, followed by one body paragraph per text. */
    static XWPFDocument table(String[][] rows, String... paragraphs)
    {
        XWPFDocument doc = new XWPFDocument();
        XWPFTable table = doc.createTable(rows.length, rows[0].length);
        for (int row = 0; row < rows.length; row++)
        {
            for (int cell = 0; cell < rows[row].length; cell++)
            {
                table.getRow(row).getCell(cell).setText(rows[row][cell]);
            }
        }
        for (String text : paragraphs)
        {
            doc.createParagraph().createRun().setText(text);
        }
        return doc;
    }

    /** Writes an input document, and removes the outputs of an earlier run; returns the file's bytes. */
    static byte[] save(XWPFDocument doc, String fileName) throws IOException
    {
        try (FileOutputStream out = new FileOutputStream(fileName))
        {
            doc.write(out);
        }
        doc.close();
        Files.deleteIfExists(Path.of("aa.docx"));
        Files.deleteIfExists(Path.of("OUTPUT11.docx"));
        return Files.readAllBytes(Path.of(fileName));
    }

    /** The programs only read their input. */
    static void assertUnchanged(byte[] input, String fileName) throws IOException
    {
        assertArrayEquals(input, Files.readAllBytes(Path.of(fileName)), fileName + " was changed");
    }

    static XWPFDocument open(String fileName) throws IOException
    {
        try (FileInputStream in = new FileInputStream(fileName))
        {
            return new XWPFDocument(in);
        }
    }

    /** The texts of the first table's cells, row by row. */
    static String[][] cells(String fileName) throws IOException
    {
        try (XWPFDocument doc = open(fileName))
        {
            XWPFTable table = doc.getTables().get(0);
            return table.getRows().stream()
                    .map(row -> row.getTableCells().stream().map(cell -> cell.getText()).toArray(String[]::new))
                    .toArray(String[][]::new);
        }
    }

    static byte[] png(int width, int height) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    interface Job
    {
        void run() throws Exception;
    }

    /** What the job prints to the console. */
    static String console(Job job) throws Exception
    {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try
        {
            job.run();
        }
        finally
        {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
