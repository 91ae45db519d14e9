/*
 * Fills in a Word form. A bracketed text list of radio-button and checkbox fields is parsed into
 * option records, then each table row of OUTPUT.docx is scanned, and placeholder codes found in
 * the row's last cell are replaced by ✔ or ✖. The constructor does all the work in two phases: it
 * parses first and stops on any parse error, then it edits the document and saves it as
 * OUTPUT11.docx. The parsed list is the only state passed between the phases. removeParagraphs and
 * setRun rebuild a cell's text once a field has changed it.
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

/**
 * The whole job runs when an instance is created, which is all main does with its sample input.
 */
public class WriteMCQ_v1 { 
    /**
     * Document loaded from OUTPUT.docx; every edit goes into this object before it is written out,
     * and the table and cell fields below are working state for walking it.
     */
    XWPFDocument objXWPFDocument;
    List<XWPFTable> objListXWPFTables;
    XWPFTable objXWPFTable;
    List<XWPFTableCell> objListXWPFTableCell;
    
    /**
     * Placeholder code of the option being checked, reused for each option; it is the text that
     * gets swapped for a mark in the cell.
     */
    String strTemp;  
    public WriteMCQ_v1(String iStrRadioCheckBtnData) {
        String mStr,mStrType,mStrOption, mStrOptionArray;
        String[] mStrArr, mArrStrOptionArray;
        // One RadioCheckButtonOptions per field, in input order; it feeds both the print loop and
        // the cell matching.
        ArrayList mObjAListOptions= new ArrayList();
        RadioCheckButtonOptions mObjRadioButtonOptions;
        ArrayList mObjAListAvailOptions;
        ArrayList mObjArrayList;      
        try {
            System.out.println(iStrRadioCheckBtnData); 
            System.out.println("*************************");
            // Splitting on "],[" cuts the input into one piece per field; the first and last
            // pieces keep the outer "[[" and "]]", which the next two lines strip.
            mStrArr = iStrRadioCheckBtnData.split("\\],\\[");
            for (int intIdx = 0; intIdx < mStrArr.length; intIdx++) {
                mStr = mStrArr[intIdx].replace("[[", "");
                mStr = mStr.replace("]]", "");

                // The type is the text between ",field_type:" and ",field_value:", for example
                // "radiobutton" or "checkbox"; a piece lacking ",field_type:" throws an index
                // error, which the catch below handles.
                mStrType = mStr.split(",field_value:")[0].split(",field_type:")[1];

                // Keeps only the field_value part, for example "[{option_name:ISO
                // 14001,...,done:no},...,{...,done:no}],option_value:1,".
                mStr = mStr.split(",field_value:")[1].split(",placeholder:")[0];

                // The text before "}]" is the option list and the text after it holds the
                // selection; for radiobutton1 that is ",option_value:1,", which loses its commas
                // to become "option_value:1", and for checkbox1 it becomes "default_values:1".
                mStrOptionArray = mStr.split("}]")[0];
                mStrOption = (mStr.split("}]")[1]).replace(",", "");
                
                // Splitting on "},{" gives one string per option; the first keeps a leading "[{",
                // which does not affect the later lookups of "iPlaceholder:" and ",done:".
                mArrStrOptionArray = mStrOptionArray.split("\\},\\{");
                mObjAListAvailOptions = new ArrayList();
                for (int intIIdx = 0; intIIdx < mArrStrOptionArray.length; intIIdx++) {
                    mObjAListAvailOptions.add(mArrStrOptionArray[intIIdx]);
                }
                // Each record holds the selection string, the raw option strings and the type,
                // read back later through its getters.
                mObjAListOptions.add(new RadioCheckButtonOptions(mStrOption,mObjAListAvailOptions,mStrType));
            }
            // print the parsed options
            for (int intIdx = 0; intIdx < mObjAListOptions.size(); intIdx++) {
                mObjRadioButtonOptions = (RadioCheckButtonOptions)mObjAListOptions.get(intIdx);
                mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                for (int intIIdx = 0; intIIdx < mObjArrayList.size(); intIIdx++) {
                    System.out.println("mStrAvailOption: "+mObjArrayList.get(intIIdx));
                    System.out.println("-------------------------");
                }
                System.out.println("mStrOption: "+mObjRadioButtonOptions.getStrCurOption()+", mStrType: "+mObjRadioButtonOptions.getStrType());
                System.out.println("*************************");
            } 
            
        } catch (Exception ex) {
            // If parsing fails, the run ends here and no output is written, since the fields
            // after the fault would be left unmarked.
            Logger.getLogger(WriteMCQ_v1.class.getName()).log(Level.SEVERE, null, ex);
            ex.printStackTrace();
            return;
        }
        
        File mObjFileQAPDocument = new File("OUTPUT.docx");
        boolean allReplaced1 = false, allReplaced2 = false, allReplaced3 = false, allReplaced4 = false;
        boolean replaced;
        try { 
            // The document is loaded from this stream, so OUTPUT.docx is only read. Opening the
            // stream makes a missing OUTPUT.docx fail here, before anything else runs.
            try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument)) {
                objXWPFDocument = new XWPFDocument(objFileInputStream);
                objListXWPFTables = objXWPFDocument.getTables();

                String str;
                    // Walks every row of every table; only the last cell of a row is searched and
                    // rewritten, and the other cells are just printed.
                    for (int intIdx = 0; intIdx < objListXWPFTables.size(); intIdx++) {
                        objXWPFTable = objListXWPFTables.get(intIdx);
                        for (int intInnerIdx = 0; intInnerIdx < objXWPFTable.getRows().size(); intInnerIdx++) {
                            objListXWPFTableCell = objXWPFTable.getRows().get(intInnerIdx).getTableCells();
                            for (int intIInnerIdx = 0; intIInnerIdx < objListXWPFTableCell.size() - 1; intIInnerIdx++) {
                                String mStrTemp = objListXWPFTableCell.get(intIInnerIdx).getText(); 
                                System.out.print(objListXWPFTableCell.get(intIInnerIdx).getText()+"------->");
                            }
                            // The last cell is read with size() - 1, so each row needs at least
                            // one cell; an empty row would throw, and the outer catch would end
                            // the run before OUTPUT11.docx is written.
                            System.out.print(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText()); 

                            // str starts as the cell text and collects the substitutions of all
                            // fields in turn, so a cell holding codes of several fields ends with
                            // every one replaced.
                            str = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).getText(); 

                            for (int intIIdx = 0; intIIdx < mObjAListOptions.size(); intIIdx++) {
                                mObjRadioButtonOptions = (RadioCheckButtonOptions) mObjAListOptions.get(intIIdx);
                                mObjArrayList = mObjRadioButtonOptions.getObjAListAvailOptions();
                                // Reset for each field, so the cell is rebuilt once for every
                                // field whose codes it contains.
                                replaced = false;
                                // Radio buttons are marked by the field's selection: an option
                                // whose entry contains the selection string gets ✔ and the others
                                // get ✖. For radiobutton2 the selection is "option_value:2", so
                                // bk2 becomes ✔ and bk1, bk3 and bk4 become ✖.
                                if (!mObjRadioButtonOptions.getStrType().equals("checkbox")) {
                                    for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                        // The code is the text between "iPlaceholder:" and
                                        // ",done:", for example "ak1".
                                        strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                        if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                            if (mObjArrayList.get(intIIIdx).toString().contains(mObjRadioButtonOptions.getStrCurOption())) {
                                                // String.replace swaps every occurrence of the code
                                                // in the cell text, not just the first.
                                                str = str.replace(strTemp, "✔");
                                            } else {
                                                str = str.replace(strTemp, "✖");
                                            }
                                            replaced = true;
                                        }
                                    }
                                } else {
                                    // Checkboxes ignore the field-level selection and use each
                                    // option's own checked flag; an option with neither
                                    // "checked:true" nor "checked:false" keeps its code but still
                                    // sets replaced, so the cell is rebuilt anyway.
                                    for (int intIIIdx = 0; intIIIdx < mObjArrayList.size(); intIIIdx++) {
                                        strTemp = mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0];
                                        if (str.contains(mObjArrayList.get(intIIIdx).toString().split("iPlaceholder:")[1].split(",done:")[0])) {
                                            if (mObjArrayList.get(intIIIdx).toString().contains("checked:true")) {
                                                str = str.replace(strTemp, "✔");
                                            } else if (mObjArrayList.get(intIIIdx).toString().contains("checked:false")) {
                                                str = str.replace(strTemp, "✖");
                                            }
                                            replaced = true;
                                        }
                                    }

                                }
                                
                                if(replaced){                                    
                                    // The cell's old paragraphs are dropped and one new paragraph
                                    // holds the whole updated text, so any earlier formatting
                                    // inside that cell is lost.
                                    removeParagraphs(objListXWPFTableCell.get(objListXWPFTableCell.size() - 1));
                                    XWPFParagraph p = objListXWPFTableCell.get(objListXWPFTableCell.size() - 1).addParagraph();
                                    // The text is written as 11-point black, not bold, with no
                                    // trailing break.
                                    setRun(p.createRun(),
                                            "Calibri (Body)",
                                            11,
                                            "000000",
                                            str,
                                            false, false);
                                }
                            }
                            System.out.println();
                            System.out.println("**************************");
                        }
                    }
                    // The edited document goes to a separate file, so OUTPUT.docx is left as it
                    // was.
                    try (FileOutputStream mObjFileOutStream = new FileOutputStream(new File("OUTPUT11.docx"))) {
                        objXWPFDocument.write(mObjFileOutStream);
                    }
                    // The input stream is closed here and once more when the try-with-resources
                    // block ends.
                    objXWPFDocument.close();
                    objFileInputStream.close();
                    System.out.println("DONE");
            }

        } catch (Exception e) {
            // Failures while reading, editing or writing are only printed, and the constructor
            // then returns normally.
            e.printStackTrace();
        }
    } 
    public static void main (String args[]) {
        // Sample input with thirteen radiobutton fields and one checkbox field, each written as
        // [name,{...}], whose option entries carry iPlaceholder codes such as ak1.
        String mStrInput = "[[radiobutton1,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 14001,option_value:1,option_desc:NA,iPlaceholder:ak1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ak2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ak3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ak4,done:no}],option_value:1,placeholder:radiobutton1}],[radiobutton2,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 45001,option_value:1,option_desc:NA,iPlaceholder:bk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:bk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:bk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:bk4,done:no}],option_value:2,placeholder:radiobutton2}],[radiobutton3,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 50001,option_value:1,option_desc:NA,iPlaceholder:ck1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:ck2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:ck3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:ck4,done:no}],option_value:3,placeholder:radiobutton3}],[radiobutton4,{field_name:ISO 9001,field_type:radiobutton,field_value:[{option_name:ISO 27001,option_value:1,option_desc:NA,iPlaceholder:dk1,done:no},{option_name:High Risk,option_value:2,option_desc:NA,iPlaceholder:dk2,done:no},{option_name:Medium Risk,option_value:3,option_desc:NA,iPlaceholder:dk3,done:no},{option_name:Low Risk,option_value:4,option_desc:NA,iPlaceholder:dk4,done:no}],option_value:4,placeholder:radiobutton4}],[checkbox1,{field_name:First certification,field_type:checkbox,field_value:[{option_name:Transfer from another Certification Body,option_value:1,option_desc:NA,iPlaceholder:ek1,done:no,checked:true},{option_name:Renewal,option_value:2,option_desc:NA,iPlaceholder:ek2,done:no,checked:false}],default_values:1,placeholder:checkbox1}],[radiobutton5,{field_name:Is the EXCB scope covered by accreditation?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:fk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:fk2,done:no}],option_value:2,placeholder:radiobutton5}],[radiobutton6,{field_name:Verified that there is no threat to impartiality?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:gk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:gk2,done:no}],option_value:1,placeholder:radiobutton6}],[radiobutton7,{field_name:Verified that persons qualified in the NACE Code is/ are available?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:hk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:hk2,done:no}],option_value:2,placeholder:radiobutton7}],[radiobutton8,{field_name:Consideration for calculating man-day: 1. Temporary Sites audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ik1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ik2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:ik3,done:no}],option_value:2,placeholder:radiobutton8}],[radiobutton9,{field_name:Consideration for calculating man-day: 2. Outsourced Process,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:jk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:jk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:jk3,done:no}],option_value:3,placeholder:radiobutton9}],[radiobutton10,{field_name:Consideration for calculating man-day: 3. Shift audit,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:lk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:lk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:lk3,done:no}],option_value:2,placeholder:radiobutton10}],[radiobutton11,{field_name:Consideration for calculating man-day: 4.\\tSeasonal Production time,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:mk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:mk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:mk3,done:no}],option_value:3,placeholder:radiobutton11}],[radiobutton12,{field_name:Consideration for calculating man-day: 5.\\tContract/ Temporary employees,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:nk1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:nk2,done:no},{option_name:NA,option_value:3,option_desc:NA,iPlaceholder:nk3,done:no}],option_value:2,placeholder:radiobutton12}],[radiobutton13,{field_name:Based on the above EXCB  has competence to carry out the certification activity and audit can be undertaken?,field_type:radiobutton,field_value:[{option_name:Yes,option_value:1,option_desc:NA,iPlaceholder:ok1,done:no},{option_name:No,option_value:2,option_desc:NA,iPlaceholder:ok2,done:no}],option_value:2,placeholder:radiobutton13}]]";
        
        // The constructor does both the parsing and the document work, so the object is not used
        // afterwards.
        WriteMCQ_v1 objExample = new WriteMCQ_v1(mStrInput);
    }
    /**
     * Empties a cell of its paragraphs so a fresh one can be added; a removal that throws is
     * skipped silently, leaving that paragraph in the cell.
     */
    private void removeParagraphs(XWPFTableCell tableCell) {
        int count = tableCell.getParagraphs().size();
        // remove from the end so earlier indexes stay valid
        for (int i = count - 1; i >= 0; i--) {
            try{
                tableCell.removeParagraph(i);
            } catch (Exception e) {
                
            }
        } 
    }
    /**
     * Applies font family, size, color, text and bold to a run; colorRGB is a hex RGB string such
     * as "000000", and addBreak appends a line break after the text.
     */
    private void setRun(
            XWPFRun run,
            String fontFamily,
            int fontSize,
            String colorRGB,
            String text,
            boolean bold,
            boolean addBreak) {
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
