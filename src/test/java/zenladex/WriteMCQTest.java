/*
 * Checks the multiple-choice writers. Each reads OUTPUT.docx, replaces option placeholders in the
 * first table's cells with ✔ or ✖, and writes OUTPUT11.docx, leaving OUTPUT.docx unchanged. The
 * versions differ in which cells they mark and in where the field list comes from: quoted JSON in
 * the second argument, the program's own list, or the unquoted FIELDS text. A malformed list or a
 * missing input must produce no output.
 */
package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.Test;

class WriteMCQTest
{
    /** A radio field with ak2 selected and a checkbox field with ek1 checked and ek2 not. */
    static final String FIELDS = "[[radiobutton1,{field_name:Risk,field_type:radiobutton,field_value:["
            + "{option_name:High,option_value:1,option_desc:NA,iPlaceholder:ak1,done:no},"
            + "{option_name:Low,option_value:2,option_desc:NA,iPlaceholder:ak2,done:no}],option_value:2,placeholder:radiobutton1}],"
            + "[checkbox1,{field_name:Kind,field_type:checkbox,field_value:["
            + "{option_name:New,option_value:1,option_desc:NA,iPlaceholder:ek1,done:no,checked:true},"
            + "{option_name:Renewal,option_value:2,option_desc:NA,iPlaceholder:ek2,done:no,checked:false}],default_values:1,placeholder:checkbox1}]]";

    @Test
    void quotedFieldListMarksFirstAndLastCells() throws Exception
    {
        byte[] input = Docs.save(Docs.table(new String[][] {{"ak1 ek1", "mid", "ak2 ek2"}, {"zz9", "x", "ek1"}}), "OUTPUT.docx");
        // Quotes every word that ends just before a colon, comma, brace or bracket, so
        // field_name:Risk, becomes "field_name":"Risk",; true and false are then unquoted so they
        // stay booleans.
        String quoted = FIELDS.replaceAll("([\\w .]+)([:,}\\]])", "\"$1\"$2").replace("\"true\"", "true").replace("\"false\"", "false");

        WriteMCQ.main(new String[] {"x", quoted});

        String[][] cells = Docs.cells("OUTPUT11.docx");
        // Only the first and last cells are marked: ak2 is the selected radio option and ek1 the
        // checked box, so "ak1 ek1" gives "✖ ✔". In the second row, zz9 matches no option and is
        // kept.
        assertArrayEquals(new String[] {"✖ ✔", "mid", "✔ ✖"}, cells[0]);
        assertArrayEquals(new String[] {"zz9", "x", "✔"}, cells[1]);
        Docs.assertUnchanged(input, "OUTPUT.docx");
    }

    @Test
    void builtInListMarksOnlyLastCells() throws Exception
    {
        byte[] input = Docs.save(Docs.table(new String[][] {{"ak1", "bk2", "ak1 ak2 bk2 ek1 ek2 ok2"}}), "OUTPUT.docx");

        WriteMCQ_v1.main(new String[0]);

        // The marks come from the program's own list, not from FIELDS: ak1 gets ✔ here, while
        // FIELDS selects ak2. Only the last cell is changed.
        assertArrayEquals(new String[] {"ak1", "bk2", "✔ ✖ ✔ ✔ ✖ ✔"}, Docs.cells("OUTPUT11.docx")[0]);
        Docs.assertUnchanged(input, "OUTPUT.docx");
    }

    @Test
    void unquotedFieldListMarksAllCells() throws Exception
    {
        byte[] input = Docs.save(Docs.table(new String[][] {{"ak1", "ek2", "ak2 ek1"}}), "OUTPUT.docx");

        WriteMCQ_v2.main(new String[] {"x", FIELDS});

        // Every cell is marked, first and middle included: ak1 and ek2 give ✖, and ak2 and ek1
        // give ✔.
        assertArrayEquals(new String[] {"✖", "✖", "✔ ✔"}, Docs.cells("OUTPUT11.docx")[0]);
        Docs.assertUnchanged(input, "OUTPUT.docx");
    }

    @Test
    void malformedFieldListWritesNothing() throws Exception
    {
        Docs.save(Docs.table(new String[][] {{"ak1", "ak2 ek1"}}), "OUTPUT.docx");

        // Only the checkbox field's type key is renamed; the radio field before it stays well
        // formed.
        new WriteMCQ(FIELDS.replace("field_type:checkbox", "type:checkbox"));

        // the checkbox field after the fault would be left unmarked
        assertFalse(new File("OUTPUT11.docx").exists());
    }

    @Test
    void missingInputIsOnlyPrinted() throws Exception
    {
        // With both inputs and both outputs removed, each constructor must return normally and
        // write nothing.
        new File("app_form_tmp.docx").delete();
        new File("aa.docx").delete();
        new File("OUTPUT.docx").delete();
        new File("OUTPUT11.docx").delete();

        new ZenlaDex(1);
        new WriteMCQ(FIELDS);

        assertFalse(new File("aa.docx").exists());
        assertFalse(new File("OUTPUT11.docx").exists());
    }
}
