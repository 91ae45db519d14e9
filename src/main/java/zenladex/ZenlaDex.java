/*
 * Fills check-mark placeholders in a Word form using Apache POI, and separately prints the text of
 * a filled form to the console. The int constructor loads a template and walks every row of every
 * table. It swaps short tokens such as tka or ok1 for ✔ or ✖, rebuilds the changed cells through
 * removeParagraphs and setRun, and saves the result under a different file name. The no-argument
 * constructor, which main runs, reads a document and prints its table cells with the marks spelled
 * out as [_yes_] and [_no_], then its non-blank body paragraphs, headers and footers. Both
 * constructors use the instance fields as scratch cursors and catch every exception by printing
 * its stack trace.
 */
package zenladex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

/**
 * All processing runs inside the constructors, so creating an instance performs a whole pass and
 * leaves the fields pointing at a closed document and at the last items visited.
 */
public class ZenlaDex {

    /**
     * Both constructors use these fields as loop cursors and overwrite them for each table, row,
     * paragraph, header or footer, so after a pass they hold only the last item seen.
     */
    XWPFDocument objXWPFDocument;
    List<XWPFTable> objListXWPFTables;
    XWPFTable objXWPFTable;
    List<XWPFTableCell> objListXWPFTableCell;
    List<XWPFParagraph> objListXWPFParagraphs;
    XWPFParagraph objXWPFParagraph;
    List<XWPFHeader> objListXWPFHeader;
    XWPFHeader objXWPFHeader;
    List<XWPFFooter> objListXWPFFooter;
    XWPFFooter objXWPFFooter;

    /**
     * Fill pass: it reads the template, replaces tokens table by table and row by row, and only
     * then writes aa.docx. Any exception before the write, including a missing template, is
     * printed and no output file is produced.
     */
    public ZenlaDex(int arg) {

        // The relative path resolves against the process working directory.
        File mObjFileQAPDocument = new File("app_form_tmp.docx");
        // These flags record whether any row's last cell held the matching token. They are never
        // reset between rows or tables, so once set they stay true for the rest of the pass.
        boolean subAppForm1_Applicant_ind = false;
        boolean subAppForm1_Applicant_ent = false;
        boolean subAppForm1_Director_ind = false;
        boolean subAppForm2_draw_Director_ind = false;
        // Opening this stream throws FileNotFoundException when the template is missing; the
        // document is loaded from this stream, so the template itself is only read.
        try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument)) {
            objXWPFDocument = new XWPFDocument(objFileInputStream);

            //Reading the tables of the word document
            objListXWPFTables = objXWPFDocument.getTables();
            //looping and printing sequentially and factor in the source of the 'for loop' will place the word template 
            //generating the required info
            for (int intIdx = 0; intIdx < objListXWPFTables.size(); intIdx++) {
                objXWPFTable = objListXWPFTables.get(intIdx);
                for (int intInnerIdx = 0; intInnerIdx < objXWPFTable.getRows().size(); intInnerIdx++) {
                    objListXWPFTableCell = objXWPFTable.getRows().get(intInnerIdx).getTableCells();
                    // Stops one short of the last cell, which uses a wider token set and its own
                    // rebuild after this loop. If a row has no cells, the bound is -1, this loop
                    // is skipped, and the get(size() - 1) below throws, ending the pass in the
                    // catch block.
                    for (int intIInnerIdx = 0; intIInnerIdx < objListXWPFTableCell.size() - 1; intIInnerIdx++) {
                        //Check if contain this symbol "tk"
                        String str = objListXWPFTableCell.get(intIInnerIdx).getText();

                        // Each check reads the cell text again after any earlier setText, while
                        // str keeps the replacements made so far. setText rewrites only the first
                        // paragraph, so the old paragraphs go first and the cell holds str alone.
                        if (objListXWPFTableCell.get(intIInnerIdx).getText().contains("tka")) 
                        {
                            // Example: a cell reading "tka tkb" becomes "✖ tkb" here. The tkb
                            // check then finds tkb in the rewritten cell, and str ends as "✖ ✔".
                            str = str.replace("tka", "✖");                   
                            removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                            objListXWPFTableCell.get(intIInnerIdx).setText(str);
                        }                       
                        
                        if (objListXWPFTableCell.get(intIInnerIdx).getText().contains("tkb")) 
                        {
                            // In the cells before the last one, only tkb maps to ✔; tka, tkc and
                            // tkd all map to ✖.
                            str = str.replace("tkb", "✔");                  
                            removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                            objListXWPFTableCell.get(intIInnerIdx).setText(str);
                        }
                        
                        if (objListXWPFTableCell.get(intIInnerIdx).getText().contains("tkc")) 
                        {
                            str = str.replace("tkc", "✖");     
                            removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                            objListXWPFTableCell.get(intIInnerIdx).setText(str);
                        }
                        
                        if (objListXWPFTableCell.get(intIInnerIdx).getText().contains("tkd")) 
                        {
                            str = str.replace("tkd", "✖");                   
                            removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                            objListXWPFTableCell.get(intIInnerIdx).setText(str);
                        }
                        
                        // Prints each cell after its replacements, joined by arrows, so the
                        // console shows a row as "cell1------->cell2------->lastcell".
                        System.out.print(objListXWPFTableCell.get(intIInnerIdx).getText() + "------->");
                    }
                    //Update trong cột cuối cùng
                    System.out.print(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText());        
                    
                    // Unlike the loop above, str is edited on its own and the cell is rewritten
                    // only once at the end. Here tkb becomes ✖ and tkc becomes ✔, the reverse of
                    // the mapping used for earlier cells.
                    String str = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText();
                                    
                    boolean blnIsReplaced = false;
                    if (str.contains("tka")) 
                    {
                        blnIsReplaced = true;
                        subAppForm1_Applicant_ind = true;
                        str = str.replace("tka", "✖");
                    }
                    
                    if (str.contains("tkb")) 
                    {
                        blnIsReplaced = true;
                        subAppForm1_Applicant_ent = true;
                        str = str.replace("tkb", "✖");
                    }
                    
                    if (str.contains("tkc")) 
                    {
                        blnIsReplaced = true;
                        subAppForm1_Director_ind = true;
                        str = str.replace("tkc", "✔");
                    }
                    
                    if (str.contains("tkd")) 
                    {
                        blnIsReplaced = true;
                        subAppForm2_draw_Director_ind = true;
                        str = str.replace("tkd", "✖");
                    }

                    // The ok and ak tokens are recognised only in a row's last cell.
                    // String.replace swaps every occurrence, so "ok1 ok1" becomes "✔ ✔".
                    if (str.contains("ok1")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ok1", "✔");
                    }

                    if (str.contains("ok2")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ok2", "✔");
                    }
                    
                    if (str.contains("ok3")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ok3", "✖");
                    }
                    
                    if (str.contains("ok4")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ok4", "✔");
                    }

                    if (str.contains("ak1")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak1", "✔");
                    }
                    
                    if (str.contains("ak2")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak2", "✖");
                    }

                    if (str.contains("ak3")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak3", "✔");
                    }
                    
                    if (str.contains("ak4")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak4", "✖");
                    }

                    if (str.contains("ak5")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak5", "✔");
                    }
                    
                    if (str.contains("ak6")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak6", "✖");
                    }
                    
                    if (str.contains("ak7")) 
                    {
                        blnIsReplaced = true;
                        str = str.replace("ak7", "✔");
                    }
                    
                    // The cell is rebuilt only when at least one token was found, so cells without
                    // placeholders keep their original runs and formatting. Example: "ok1 ak2"
                    // becomes "✔ ✖", and the cell is cleared and refilled with that text.
                    if (blnIsReplaced) 
                    {
                        removeParagraphs(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1));
                        // After removeParagraphs the cell is empty, so this new paragraph holds
                        // the whole of str in a single run. Any earlier run formatting is replaced
                        // by the fixed style below.
                        XWPFParagraph run = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).addParagraph();
                        XWPFRun objRun = run.createRun();
                        // Applies Calibri (Body) at 11 points, black as RGB hex "000000", not
                        // bold, and no trailing line break.
                        setRun(objRun, "Calibri (Body)", 11, "000000",str , false, false);
                    }
                    System.out.println();
                    System.out.println("**************************");
                }
            }

            // The output goes to a separate file, so the template keeps its placeholders and the
            // pass can be repeated. The write happens only after every table has been processed.
            try (FileOutputStream mObjFileOutStream
                    = new FileOutputStream(new File("aa.docx"))) {
                objXWPFDocument.write(mObjFileOutStream);
            }
            objXWPFDocument.close();
            objFileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties a cell of all its paragraphs. The count is taken once up front because each removal
     * shrinks the list. Exceptions from a removal are swallowed and the loop still runs paraCount
     * times.
     */
    private void removeParagraphs(XWPFTableCell tableCell) {
        int paraCount = tableCell.getParagraphs().size();
        for (int counter = 0; counter < paraCount; counter++) {
            try {
                // the list shrinks on each removal, so always remove the first one
                tableCell.removeParagraph(0);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Styles one run and sets its text. fontSize is in points, and colorRGB is a six-digit hex
     * string. When blnIsNewLineRequired is true, a line break is added after the text.
     */
    private void setRun(XWPFRun objRun, String fontFamily, int fontSize, String colorRGB, String text, boolean blIsBold, boolean blnIsNewLineRequired) {
        objRun.setFontFamily(fontFamily);
        objRun.setFontSize(fontSize);
        objRun.setColor(colorRGB);
        objRun.setText(text);
        objRun.setBold(blIsBold);
        if (blnIsNewLineRequired) {
            objRun.addBreak();
        }
    }

    //This constructor is intended to check the results of various blocks of the word document.
    public ZenlaDex() {

        // Read-only dump used to inspect a filled form. It prints tables, then body paragraphs,
        // headers and footers in that order, and writes nothing back.
        String mString;
        File mObjFileQAPDocument = new File("application_form11.docx");
        try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument)) {
            objXWPFDocument = new XWPFDocument(objFileInputStream);

            //Reading the tables of the word document
            objListXWPFTables = objXWPFDocument.getTables();
            //looping and printing sequentially and factor in the source of the 'for loop' will place the word template 
            //generating the required info
            for (int intIdx = 0; intIdx < objListXWPFTables.size(); intIdx++) {
                objXWPFTable = objListXWPFTables.get(intIdx);
                for (int intInnerIdx = 0; intInnerIdx < objXWPFTable.getRows().size(); intInnerIdx++) {
                    objListXWPFTableCell = objXWPFTable.getRows().get(intInnerIdx).getTableCells();
                    // As in the fill pass, the last cell is printed after this loop so that the
                    // row ends without a trailing tab.
                    for (int intIInnerIdx = 0; intIInnerIdx < objListXWPFTableCell.size() - 1; intIInnerIdx++) {
                        mString = objListXWPFTableCell.get(intIInnerIdx).getText();
                        // replaceAll takes a regex, but neither mark is a regex metacharacter, so
                        // each one is matched literally. For example, "✔ Yes" prints as "[_yes_]
                        // Yes".
                        mString = mString.replaceAll("✔", "[_yes_]");
                        mString = mString.replaceAll("✖", "[_no_]");
                        System.out.print(mString + "\t\t");
                    }
                    mString = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText();
                    mString = mString.replaceAll("✔", "[_yes_]");
                    mString = mString.replaceAll("✖", "[_no_]");
                    System.out.print(mString);
                    System.out.println();
                    System.out.println("**************************");
                }

            }

            //Reading the paragraph of the word document
            objListXWPFParagraphs = objXWPFDocument.getParagraphs();
            //looping and printing sequentially
            for (int intIdx = 0; intIdx < objListXWPFParagraphs.size(); intIdx++) {
                objXWPFParagraph = objListXWPFParagraphs.get(intIdx);
                // Paragraphs that are empty or only whitespace are skipped, so the console holds
                // one separator block per paragraph with visible text.
                if (!objXWPFParagraph.getText().trim().equals("")) {
                    System.out.print(objXWPFParagraph.getText() + "\t\t");
                    System.out.println();
                    System.out.println("**************************");
                }
            }

            //Reading the header of the word document
            objListXWPFHeader = objXWPFDocument.getHeaderList();
            //looping and printing sequentially
            for (int intIdx = 0; intIdx < objListXWPFHeader.size(); intIdx++) {
                objXWPFHeader = objListXWPFHeader.get(intIdx);
                // Headers and footers are read from the document's header and footer lists,
                // separately from getParagraphs, so their text appears only in these later
                // sections.
                if (!objXWPFHeader.getText().trim().equals("")) {
                    System.out.print(objXWPFHeader.getText() + "\t\t");
                    System.out.println();
                    System.out.println("**************************");
                }
            }

            //Reading the Footer of the word document
            objListXWPFFooter = objXWPFDocument.getFooterList();
            //looping and printing sequentially
            for (int intIdx = 0; intIdx < objListXWPFFooter.size(); intIdx++) {
                objXWPFFooter = objListXWPFFooter.get(intIdx);
                if (!objXWPFFooter.getText().trim().equals("")) {
                    System.out.print(objXWPFFooter.getText() + "\t\t");
                    System.out.println();
                    System.out.println("**************************");
                }
            }
            // The document is only read here, so closing it discards nothing and
            // application_form11.docx stays unchanged.
            objXWPFDocument.close();
            objFileInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only the printing pass, and args are not passed on. The fill pass needs the int
     * constructor.
     */
    public static void main(String args[]) {
        new ZenlaDex();
    }

}
