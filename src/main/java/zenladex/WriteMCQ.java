/*
 * Marks radio-button and checkbox answers in a Word template. The constructor parses an unquoted,
 * bracketed field list into RadioCheckButtonOptions records, then opens OUTPUT.docx and scans
 * every table cell for each option's placeholder token, replacing it with ✔ or ✖. For radio-type
 * fields, an option is ticked when its text contains the field's selected value string; for
 * checkbox fields, the option's own checked flag decides. A cell whose text matched has all its
 * paragraphs dropped and gets one new paragraph built by setRun, so styling of the old runs is
 * lost. The result is saved as OUTPUT11.docx, and a parse failure returns before the template is
 * opened.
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

public class WriteMCQ {

    /**
     * The document, its tables, the current table and the current row's cells are held in fields.
     * Only the constructor sets and reads them, while it walks the template.
     */
    XWPFDocument objXWPFDocument;
    List<XWPFTable> objListXWPFTables;
    XWPFTable objXWPFTable;
    List<XWPFTableCell> objListXWPFTableCell;
    /**
     * Holds the placeholder token of the option being tested and is overwritten for each option.
     */
    String strTemp;

    /**
     * Expects records shaped like
     * [[name,{field_name:...,field_type:T,field_value:[{...,iPlaceholder:P,done:no},...],option_value:N,placeholder:...}],[...]].
     * Double quotes are stripped first, so a quoted form of the same text parses the same way.
     */
    public WriteMCQ(String iStrRadioCheckBtnData) {
        ArrayList<RadioCheckButtonOptions> mObjAListOptions = new ArrayList<RadioCheckButtonOptions>();

        try {
            System.out.print("*************************In Java*************************");
            iStrRadioCheckBtnData = iStrRadioCheckBtnData.replaceAll("\"", "");
            System.out.println();
            System.out.println(iStrRadioCheckBtnData);
            System.out.println("*************************");
            // Splitting on "],[" cuts the list into one string per field. This relies on no field
            // or option text containing "],[".
            String mStrArr[] = iStrRadioCheckBtnData.split("\\],\\[");
            for (int intIdx = 0; intIdx < mStrArr.length; intIdx++) {
                // Only the first and last records carry the outer "[[" or "]]". Removing them
                // gives every record the same shape for the splits below.
                String mStr = mStrArr[intIdx].replace("[[", "");
                mStr = mStr.replace("]]", "");

                // Field type, then the option list and the selected value that follows it
                String mStrType = mStr.split(",field_value:")[0].split(",field_type:")[1];
                // Keeps "[{option_name:...,done:no}],option_value:1", which is the option list
                // followed by the selected value, without the trailing placeholder.
                mStr = mStr.split(",field_value:")[1].split(",placeholder:")[0];

                // "}]" closes the option list. The tail ",option_value:1" becomes "option_value:1"
                // once its commas are removed. A checkbox record yields "default_values:1" here,
                // which the checkbox branch never reads.
                String mStrOptionArray = mStr.split("}]")[0];
                String mStrOption = mStr.split("}]")[1].replace(",", "");

                // Each entry becomes one string such as "option_name:High
                // Risk,option_value:2,option_desc:NA,iPlaceholder:ak2,done:no". The first entry
                // keeps a leading "[{", which is harmless because only substrings and contains
                // checks are used later.
                String mArrStrOptionArray[] = mStrOptionArray.split("\\},\\{");
                ArrayList mObjAListAvailOptions = new ArrayList();
                for (int intIIdx = 0; intIIdx < mArrStrOptionArray.length; intIIdx++) {
                    mObjAListAvailOptions.add(mArrStrOptionArray[intIIdx]);
                }

                // Stores the selected value string, the raw option strings and the field type
                // together for the matching pass.
                mObjAListOptions.add(new RadioCheckButtonOptions(mStrOption, mObjAListAvailOptions, mStrType));
            }

            for (int intIdx = 0; intIdx < mObjAListOptions.size(); intIdx++) {
                RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIdx);
                ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                for (int intIIdx = 0; intIIdx < mObjArrayList.size(); intIIdx++) {
                }
            }
        } catch (Exception ex) {
            // A parse error ends the run: no output is written, since the fields after the fault
            // would be left unmarked.
            Logger.getLogger(WriteMCQ.class.getName()).log(Level.SEVERE, null, ex);
            ex.printStackTrace();
            return;
        }

        // The template is read from the working directory. Output goes to a different file, so the
        // template is left as it was and the run can be repeated.
        File mObjFileQAPDocument = new File("OUTPUT.docx");
        boolean allReplaced1 = false, allReplaced2 = false, allReplaced3 = false, allReplaced4 = false;
        try {
            try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument)) {
                objXWPFDocument = new XWPFDocument(objFileInputStream);
                objListXWPFTables = objXWPFDocument.getTables();
                for (int intIdx = 0; intIdx < objListXWPFTables.size(); intIdx++) {
                    objXWPFTable = objListXWPFTables.get(intIdx);
                    for (int intInnerIdx = 0; intInnerIdx < objXWPFTable.getRows().size(); intInnerIdx++) {
                        objListXWPFTableCell = objXWPFTable.getRows().get(intInnerIdx).getTableCells();
                        // Visits every cell except the last one in the row. The last cell is
                        // handled after this loop with the same matching logic.
                        for (int intIInnerIdx = 0; intIInnerIdx < objListXWPFTableCell.size() - 1; intIInnerIdx++) {
                            boolean replaced = false;
                            // str collects replacements across all fields. A cell holding tokens
                            // from several fields therefore ends up with every one of them marked.
                            String str = objListXWPFTableCell.get(intIInnerIdx).getText();
                            for (int intIIdx = 0; intIIdx < mObjAListOptions.size(); intIIdx++) {
                                RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIIdx);
                                ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                                // replaced is reset for each field, so the cell is rewritten once
                                // per field that matched it. Each rewrite writes the cumulative
                                // str, so the last rewrite holds every mark.
                                replaced = false;
                                if (!mObjRadioButtonOptions.getStrType().equals("checkbox")) {
                                    for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                        // The token is the text between "iPlaceholder:" and
                                        // ",done:". For "...iPlaceholder:bk2,done:no" it is "bk2".
                                        // The condition below recomputes the same value.
                                        strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                        if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                            // Radio rule, traced: field radiobutton2 has the
                                            // selected value "option_value:2". Its bk2 entry
                                            // contains "option_value:2", so bk2 becomes ✔. The bk1
                                            // entry contains "option_value:1", so bk1 becomes ✖.
                                            // The test is a substring match over the whole entry
                                            // string.
                                            if (mObjArrayList.get(intIIIdx).toString().contains(mObjRadioButtonOptions.getStrCurOption())) {
                                                str = str.replace(strTemp, "✔");
                                            } else {
                                                str = str.replace(strTemp, "✖");
                                            }
                                            System.out.print(str);
                                            System.out.println("**************************");
                                            replaced = true;
                                        }
                                    }
                                } else {
                                    // Checkbox fields ignore the field's selected value and look
                                    // only at each option entry.
                                    for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                        strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                        if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                            // An entry with neither "checked:true" nor
                                            // "checked:false" keeps its token. It still sets
                                            // replaced, so the cell is rewritten with the same
                                            // text.
                                            if (mObjArrayList.get(intIIIdx).toString().contains("checked:true")) {
                                                str = str.replace(strTemp, "✔");
                                            } else if (mObjArrayList.get(intIIIdx).toString().contains("checked:false")) {
                                                str = str.replace(strTemp, "✖");
                                            }
                                            replaced = true;
                                            System.out.print(str);
                                            System.out.println("**************************");
                                        }
                                    }
                                }
                                if (replaced) {
                                    // All existing paragraphs are removed and one new paragraph is
                                    // added, which leaves the cell holding only plain text in the
                                    // fixed font.
                                    removeParagraphs(objListXWPFTableCell.get(intIInnerIdx));
                                    XWPFParagraph paragraph = objListXWPFTableCell.get(intIInnerIdx).addParagraph();
                                    // Calibri (Body), 11 pt, colour 000000, not bold, with no
                                    // break after the text.
                                    setRun(paragraph.createRun(), "Calibri (Body)", 11, "000000", str, false, false);
                                }
                            }
                        }
                        // The row's last cell goes through the same radio and checkbox rules. A
                        // row with no cells gives index -1 here; the exception is then caught at
                        // the outer handler before any output file is created.
                        String str = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText();
                        for (int intIIdx = 0; intIIdx < mObjAListOptions.size(); intIIdx++) {
                            RadioCheckButtonOptions mObjRadioButtonOptions = mObjAListOptions.get(intIIdx);
                            ArrayList mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                            // Declared per field, so each field that matches triggers its own
                            // rewrite of the last cell, carrying all marks made so far.
                            boolean replaced = false;
                            if (!mObjRadioButtonOptions.getStrType().equals("checkbox")) {
                                for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                    strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                    if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {

                                        if (mObjArrayList.get(intIIIdx).toString().contains(mObjRadioButtonOptions.getStrCurOption())) {
                                            str = str.replace(strTemp, "✔");
                                        } else {
                                            str = str.replace(strTemp, "✖");
                                        }
                                        replaced = true;
                                        System.out.print(str);
                                        System.out.println("**************************");
                                    }
                                }
                            } else {
                                for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                    strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                    if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                        if (mObjArrayList.get(intIIIdx).toString().contains("checked:true")) {
                                            str = str.replace(strTemp, "✔");
                                        } else if (mObjArrayList.get(intIIIdx).toString().contains("checked:false")) {
                                            str = str.replace(strTemp, "✖");
                                        }
                                        replaced = true;
                                        System.out.print(str);
                                        System.out.println("**************************");
                                    }
                                }
                            }
                            // Rewrites the last cell in the same way as the other cells.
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
                // Written only after every table has been scanned. An error during the scan
                // therefore leaves no output file.
                File oFile = new File("OUTPUT11.docx");
                try (FileOutputStream mObjFileOutStream = new FileOutputStream(oFile)) {
                    objXWPFDocument.write(mObjFileOutStream);
                }
                // Closes the document once its content has been written to the output stream.
                objXWPFDocument.close();
                objFileInputStream.close();
                System.out.println("DONE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // The sample shows the input format: radio records carry option_value:N, while the
        // checkbox record carries a checked flag on each option.
        String mStrInput = "[[radiobutton1,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 14001,option_value:1,option_desc:NA,iPlaceholder:ak1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ak2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ak3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ak4,done:no}],option_value:1,placeholder:radiobutton1}],[radiobutton2,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 45001,option_value:1,option_desc:NA,iPlaceholder:bk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:bk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:bk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:bk4,done:no}],option_value:2,placeholder:radiobutton2}],[radiobutton3,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 50001,option_value:1,option_desc:NA,iPlaceholder:ck1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ck2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ck3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ck4,done:no}],option_value:3,placeholder:radiobutton3}],[radiobutton4,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 27001,option_value:1,option_desc:NA,iPlaceholder:dk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:dk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:dk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:dk4,done:no}],option_value:4,placeholder:radiobutton4}],[checkbox1,{field_name:First certification,field_type:checkbox,field_value:[{option_name:Transfer from another Certification Body,option_value:1,option_desc:NA,iPlaceholder:ek1,done:no,checked:true},{option_name:Renewal,option_value:2,option_desc:NA,iPlaceholder:ek2,done:no,checked:false}],default_values:1,placeholder:checkbox1}],[radiobutton5,{field_name:Is the EXCO scope covered by accreditation?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:fk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:fk2,done:no}],option_value:2,placeholder:radiobutton5}],[radiobutton6,{field_name:Verified that there is no threat to impartiality?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:gk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:gk2,done:no}],option_value:1,placeholder:radiobutton6}],[radiobutton7,{field_name:Verified that persons qualified in the NACE Code is/ are available?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:hk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:hk2,done:no}],option_value:2,placeholder:radiobutton7}],[radiobutton8,{field_name:Consideration for calculating man-day: 1. Temporary Sites audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ik1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ik2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:ik3,done:no}],option_value:2,placeholder:radiobutton8}],[radiobutton9,{field_name:Consideration for calculating man-day: 2. Outsourced Process,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:jk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:jk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:jk3,done:no}],option_value:3,placeholder:radiobutton9}],[radiobutton10,{field_name:Consideration for calculating man-day: 3. Shift audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:lk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:lk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:lk3,done:no}],option_value:2,placeholder:radiobutton10}],[radiobutton11,{field_name:Consideration for calculating man-day: 4.\\tSeasonal Production time,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:mk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:mk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:mk3,done:no}],option_value:3,placeholder:radiobutton11}],[radiobutton12,{field_name:Consideration for calculating man-day: 5.\\tContract/ Temporary employees,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:nk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:nk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:nk3,done:no}],option_value:2,placeholder:radiobutton12}],[radiobutton13,{field_name:Based on the above EXCO  has competence to carry out the certification activity and audit can be undertaken?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ok1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ok2,done:no}],option_value:2,placeholder:radiobutton13}]]";
        // The field list is taken from args[1], so at least two command-line arguments are
        // required; args[0] is not read.
        WriteMCQ obj = new WriteMCQ(args[1]);
    }

    /**
     * Empties a table cell of its paragraphs so that new content can be added as the cell's only
     * text.
     */
    private void removeParagraphs(XWPFTableCell tableCell) {
        int count = tableCell.getParagraphs().size();
        // Remove from the end so earlier indexes stay valid
        for (int i = count - 1; i >= 0; i--) {
            try {
                // A removal that throws is ignored, and the loop goes on to the earlier
                // paragraphs.
                tableCell.removeParagraph(i);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Applies the font family, size in points, hex RGB colour, text and bold setting to one run,
     * and optionally adds a line break after the text.
     */
    private void setRun(XWPFRun run, String fontFamily, int fontSize, String colorRGB, String text, boolean bold, boolean addBreak) {
        run.setFontFamily(fontFamily);
        run.setFontSize(fontSize);
        run.setColor(colorRGB);
        run.setText(text);
        run.setBold(bold);
        // Every call in this class passes false, so no break is added.
        if (addBreak) {
            run.addBreak();
        }
    }

}
