/*
 * Parses a bracketed text description of radio-button and checkbox groups into
 * RadioCheckButtonOptions objects, then opens OUTPUT.docx with Apache POI and, in each table cell,
 * swaps option placeholder codes for a tick or a cross before saving the document as
 * OUTPUT11.docx. The constructor does all the work in two phases, and the document phase runs only
 * if every block parsed. In each cell, every group is tried in input order on one running copy of
 * the cell text, and a matching cell is rebuilt as a single plain paragraph.
 */
package zenladex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

public class WriteMCQ_v2 {

    /**
     * Document-walk state shared by the constructor's nested loops: the loaded document, its
     * tables, the table being scanned and the cells of the current row.
     */
    XWPFDocument objXWPFDocument;
    List<XWPFTable> objListXWPFTables;
    XWPFTable objXWPFTable;
    List<XWPFTableCell> objListXWPFTableCell;
    /**
     * Placeholder code of the option under test, such as "ak1", which is the text replaced in the
     * cell.
     */
    String strTemp;

    /**
     * Each block must contain ",field_type:", ",field_value:", ",placeholder:" and "}]". If one is
     * missing, an index lookup on a split result throws, the catch below handles it, and nothing
     * is written.
     */
    public WriteMCQ_v2(String iStrRadioCheckBtnData) {

        ArrayList<RadioCheckButtonOptions> mObjAListOptions = new ArrayList<>();

        try {
            System.out.println(iStrRadioCheckBtnData);
            System.out.println("*************************");
            // Each field is a "[name,{...}]" block separated by "],["
            String[] mStrArr = iStrRadioCheckBtnData.split("\\],\\[");
            for (int intIdx = 0; intIdx < mStrArr.length; intIdx++) {
                // The first block still starts with "[[" and the last still ends with "]]".
                // Stripping them turns "[[radiobutton1,{" into "radiobutton1,{" so every block has
                // the same shape.
                String mStr = mStrArr[intIdx].replace("[[", "");
                mStr = mStr.replace("]]", "");
                // Takes the text between the type and value keys, for example "radiobutton" or
                // "checkbox".
                String mStrType = mStr.split(",field_value:")[0].split(",field_type:")[1];
                // Keeps the option list and the selection, for example "[{option_name:ISO
                // 14001,...,done:no},...,{...,done:no}],option_value:1,".
                mStr = mStr.split(",field_value:")[1].split(",placeholder:")[0];
                // The "}]" that closes the option list divides the list, before it, from the
                // selection, after it.
                String mStrOptionArray = mStr.split("}]")[0];
                // Removing the commas turns ",option_value:1," into "option_value:1". A checkbox
                // block yields "default_values:1", which only the radio branch below uses.
                String mStrOption = mStr.split("}]")[1].replace(",", "");
                // The first option keeps a leading "[{" and the last has no closing "}". Later
                // code only searches inside these strings, so the leftover brackets do not affect
                // matching.
                String[] mArrStrOptionArray = mStrOptionArray.split("\\},\\{");
                ArrayList mObjAListAvailOptions = new ArrayList();
                for (int intIIdx = 0; intIIdx < mArrStrOptionArray.length; intIIdx++) {
                    mObjAListAvailOptions.add(mArrStrOptionArray[intIIdx]);
                }
                mObjAListOptions.add(new RadioCheckButtonOptions(mStrOption, mObjAListAvailOptions, mStrType));
            }

            // Debug echo of the parsed groups. It has no effect on the output.
            for (int intIdx = 0; intIdx < mObjAListOptions.size(); intIdx++) {
                RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIdx);
                ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                for (int intIIdx = 0; intIIdx < mObjArrayList.size(); intIIdx++) {
                    System.out.println("mStrAvailOption: " + mObjArrayList.get(intIIdx));
                    System.out.println("-------------------------");
                }
                System.out.println("mStrOption: " + mObjRadioButtonOptions.getStrCurOption() + ", mStrType: " + mObjRadioButtonOptions.getStrType());
                System.out.println("*************************");
            }
        } catch (Exception ex) {
            // On a parse failure the run ends here and no output is written, since the groups
            // after the bad block would be left unmarked.
            Logger.getLogger(WriteMCQ_v2.class.getName()).log(Level.SEVERE, null, ex);
            ex.printStackTrace();
            return;
        }

        /* mObjAListOptions contains all the data from UI */
        File mObjFileQAPDocument = new File("OUTPUT.docx");

        boolean allReplaced1 = false, allReplaced2 = false, allReplaced3 = false, allReplaced4 = false;
        // OUTPUT.docx is read from the working directory. If it is missing or unreadable, the
        // catch at the end handles the exception and no output is written.
        try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument)) {

            objXWPFDocument = new XWPFDocument(objFileInputStream);

            objListXWPFTables = objXWPFDocument.getTables();

            // Visits every cell of every row of every top-level table returned by getTables.
            for (int intIdx = 0; intIdx < objListXWPFTables.size(); intIdx++) {
                objXWPFTable = objListXWPFTables.get(intIdx);

                for (int intInnerIdx = 0; intInnerIdx < objXWPFTable.getRows().size(); intInnerIdx++) {
                    objListXWPFTableCell = objXWPFTable.getRows().get(intInnerIdx).getTableCells();

                    // Stops before the last cell, so the printout can join cells with arrows. The
                    // last cell gets the same treatment after this loop.
                    for (int intIInnerIdx = 0; intIInnerIdx < objListXWPFTableCell.size() - 1; intIInnerIdx++) {
                        boolean replaced = false;
                        // The text is read once per cell and carried across all groups, so a cell
                        // holding codes from several groups ends with all of them replaced.
                        String str = objListXWPFTableCell.get(intIInnerIdx).getText();
                        for (int intIIdx = 0; intIIdx < mObjAListOptions.size(); intIIdx++) {
                            RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIIdx);
                            ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                            // Reset for each group, so the cell is rebuilt after every group that
                            // matched, each time with the text replaced so far. The last rebuild
                            // holds every replacement.
                            replaced = false;
                            // Radio groups have one selection, and an option wins when its text
                            // contains the selection string.
                            if (!mObjRadioButtonOptions.getStrType().equals("checkbox")) {
                                for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {

                                    // Takes the text between "iPlaceholder:" and ",done:". For
                                    // "option_name:High
                                    // Risk,option_value:2,...,iPlaceholder:ak2,done:no" this is
                                    // "ak2".
                                    strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                    if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {

                                        // With selection "option_value:1", the option holding
                                        // "option_value:1" turns "ak1" into ✔, while "ak2", "ak3"
                                        // and "ak4" become ✖. String.replace changes every
                                        // occurrence of the code in the text.
                                        if ((mObjArrayList.get(intIIIdx)).toString().contains(mObjRadioButtonOptions.getStrCurOption())) {
                                            str = str.replace(strTemp, "✔");
                                        } else {
                                            str = str.replace(strTemp, "✖");
                                        }
                                        replaced = true;
                                    }
                                }
                            } else {
                                // A checkbox option carries its own state, so the group's
                                // selection string is not consulted.
                                for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                    strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                    if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                        // For example, "ek1" with "checked:true" gives ✔ and "ek2"
                                        // with "checked:false" gives ✖. If an option has neither
                                        // flag, its code stays in the text but the cell is still
                                        // marked as replaced and rebuilt.
                                        if ((mObjArrayList.get(intIIIdx)).toString().contains("checked:true")) {
                                            str = str.replace(strTemp, "✔");
                                        } else if ((mObjArrayList.get(intIIIdx)).toString().contains("checked:false")) {
                                            str = str.replace(strTemp, "✖");
                                        }
                                        replaced = true;
                                    }
                                }
                            }
                            // Rebuilding drops every existing paragraph and its formatting. The
                            // cell ends up with one paragraph holding one Calibri 11 black run of
                            // the edited text.
                            if (replaced) {
                                removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                                XWPFParagraph paragraph = objListXWPFTableCell.get(intIInnerIdx).addParagraph();
                                setRun(paragraph.createRun(), "Calibri (Body)", 11, "000000", str, false, false);
                            }
                        }

                        // Prints the cell text after any rebuild, followed by an arrow.
                        System.out.print(objListXWPFTableCell.get(intIInnerIdx).getText() + "------->");
                    }

                    // Handles the last cell of the row with the same group-by-group logic as
                    // above, printed without a trailing arrow.
                    System.out.print(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText());
                    String str = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText();
                    for (int intIIdx = 0; intIIdx < mObjAListOptions.size(); intIIdx++) {
                        RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIIdx);
                        ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                        boolean replaced = false;

                        // Radio branch, matching on the group's selection string exactly as for
                        // the earlier cells.
                        if (!mObjRadioButtonOptions.getStrType().equals("checkbox")) {
                            for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {

                                    if ((mObjArrayList.get(intIIIdx)).toString().contains(mObjRadioButtonOptions.getStrCurOption())) {
                                        str = str.replace(strTemp, "✔");
                                    } else {
                                        str = str.replace(strTemp, "✖");
                                    }
                                    replaced = true;
                                }
                            }
                        } else {
                            // Checkbox branch, using each option's checked flag as for the earlier
                            // cells.
                            for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                    if ((mObjArrayList.get(intIIIdx)).toString().contains("checked:true")) {
                                        str = str.replace(strTemp, "✔");
                                    } else if ((mObjArrayList.get(intIIIdx)).toString().contains("checked:false")) {
                                        str = str.replace(strTemp, "✖");
                                    }
                                    replaced = true;
                                }
                            }
                        }
                        // Rebuilds the last cell, replacing its content with one plain run as for
                        // the earlier cells.
                        if (replaced) {
                            removeParagraphs(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1));
                            XWPFParagraph paragraph = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).addParagraph();
                            setRun(paragraph.createRun(), "Calibri (Body)", 11, "000000", str, false, false);
                        }

                    }
                    System.out.println();
                    System.out.println("**************************");
                }
            }
            // The result goes to a separate file, so OUTPUT.docx keeps its placeholders and can be
            // filled again.
            try (FileOutputStream mObjFileOutStream = new FileOutputStream(new File("OUTPUT11.docx"))) {
                objXWPFDocument.write(mObjFileOutStream);
            }
            // The input stream is closed here and then again by the try-with-resources. Closing a
            // FileInputStream a second time has no effect.
            objXWPFDocument.close();
            objFileInputStream.close();
            System.out.println("DONE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The encoded group data must be the second command-line argument, so at least two arguments
     * are needed or args[1] throws.
     */
    public static void main(String[] args) {

        // Sample of the format the constructor parses: fourteen "[name,{...}]" blocks, thirteen
        // radio groups and one checkbox group. Each block lists its options with iPlaceholder
        // codes and ends with either option_value or default_values.
        String mStrInput
                = "[[radiobutton1,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 14001,option_value:1,option_desc:NA,iPlaceholder:ak1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ak2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ak3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ak4,done:no}],option_value:1,placeholder:radiobutton1}],"
                + "[radiobutton2,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 45001,option_value:1,option_desc:NA,iPlaceholder:bk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:bk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:bk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:bk4,done:no}],option_value:2,placeholder:radiobutton2}],"
                + "[radiobutton3,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 50001,option_value:1,option_desc:NA,iPlaceholder:ck1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ck2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ck3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ck4,done:no}],option_value:3,placeholder:radiobutton3}],"
                + "[radiobutton4,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 27001,option_value:1,option_desc:NA,iPlaceholder:dk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:dk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:dk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:dk4,done:no}],option_value:4,placeholder:radiobutton4}],"
                + "[checkbox1,{field_name:First certification,field_type:checkbox,field_value:[{option_name:Transfer from another Certification Body,option_value:1,option_desc:NA,iPlaceholder:ek1,done:no,checked:true},{option_name:Renewal,option_value:2,option_desc:NA,iPlaceholder:ek2,done:no,checked:false}],default_values:1,placeholder:checkbox1}],"
                + "[radiobutton5,{field_name:Is the ACME scope covered by accreditation?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:fk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:fk2,done:no}],option_value:2,placeholder:radiobutton5}],"
                + "[radiobutton6,{field_name:Verified that there is no threat to impartiality?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:gk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:gk2,done:no}],option_value:1,placeholder:radiobutton6}],"
                + "[radiobutton7,{field_name:Verified that persons qualified in the NACE Code is/ are available?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:hk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:hk2,done:no}],option_value:2,placeholder:radiobutton7}],"
                + "[radiobutton8,{field_name:Consideration for calculating man-day: 1. Temporary Sites audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ik1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ik2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:ik3,done:no}],option_value:2,placeholder:radiobutton8}],"
                + "[radiobutton9,{field_name:Consideration for calculating man-day: 2. Outsourced Process,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:jk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:jk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:jk3,done:no}],option_value:3,placeholder:radiobutton9}],"
                + "[radiobutton10,{field_name:Consideration for calculating man-day: 3. Shift audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:lk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:lk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:lk3,done:no}],option_value:2,placeholder:radiobutton10}],"
                + "[radiobutton11,{field_name:Consideration for calculating man-day: 4.\\tSeasonal Production time,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:mk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:mk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:mk3,done:no}],option_value:3,placeholder:radiobutton11}],"
                + "[radiobutton12,{field_name:Consideration for calculating man-day: 5.\\tContract/ Temporary employees,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:nk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:nk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:nk3,done:no}],option_value:2,placeholder:radiobutton12}],"
                + "[radiobutton13,{field_name:Based on the above ACME  has competence to carry out the certification activity and audit can be undertaken?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ok1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ok2,done:no}],option_value:2,placeholder:radiobutton13}]]";

        new WriteMCQ_v2(args[1]);
    }

    /**
     * Empties a cell so that the following addParagraph call leaves exactly one paragraph. The
     * count is taken before the loop, and any exception from a removal is ignored, which can leave
     * old paragraphs in place.
     */
    private void removeParagraphs(XWPFTableCell tableCell) {
        int count = tableCell.getParagraphs().size();
        for (int i = 0; i < count; i++) {
            try {

                // The list shrinks on each removal, so always remove the first one
                tableCell.removeParagraph(0);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Formats a run and sets its text. Colour is a six-digit RGB hex string, so "000000" is black.
     * When addBreak is true, a line break follows the text. Every call in this class passes false
     * for both bold and addBreak.
     */
    private void setRun(XWPFRun run, String fontFamily, int fontSize, String colorRGB, String text,
            boolean bold, boolean addBreak) {
        run.setFontFamily(fontFamily);
        run.setFontSize(fontSize);
        run.setColor(colorRGB);
        run.setText(text);
        run.setBold(bold);
        if (addBreak) {
            run.addBreak();
        }
    }

}
