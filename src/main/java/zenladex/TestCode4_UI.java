/*
 * Shows a Swing window with two text fields and a button that fills a Word template from the
 * fields. The click handler reads app_form_tmp.docx with Apache POI, puts the first field's text
 * in place of any run containing o11 and the second field's text in place of any containing o12,
 * and writes the result to aa.docx. Each click rereads the template, so edits never pile up across
 * clicks, and aa.docx is overwritten each time. main picks the Nimbus look and feel when it is
 * installed and opens the window on the event dispatch thread.
 */
package zenladex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;

/**
 * The POI fields at the top are reassigned on each click and keep the last document read; the
 * three Swing components at the bottom are created in initComponents, which the constructor calls
 * before the window can be shown.
 */
public class TestCode4_UI extends javax.swing.JFrame 
{
    XWPFDocument objXWPFDocument = null;
    List <XWPFTable> objListXWPFTables = null;
    XWPFTable objXWPFTable = null;
    List <XWPFTableCell> objListXWPFTableCell = null;
    List <XWPFParagraph> objListXWPFParagraph = null;
    List <XWPFRun> objListXWPFRuns = null;
    
    public TestCode4_UI() 
    {
        initComponents();
    }
               
    /**
     * Lays out the components with GroupLayout: the two text fields stretch across the width
     * between default container gaps and are stacked with an unrelated-components gap, while the
     * button sits 155 pixels from the left edge and 32 pixels below the second field. The trailing
     * gaps of 172 and 183 may grow without limit, so enlarging the window adds space only to the
     * right and below. pack then sizes the frame to these preferred sizes.
     */
    @SuppressWarnings("unchecked")                          
    private void initComponents() 
    {
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jButton1.setText("jButton1");
        // The listener only forwards to jButton1ActionPerformed, which runs on the event dispatch
        // thread, so the window does not respond while the template is read and aa.docx is
        // written.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1)
                    .addComponent(jTextField2))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(155, 155, 155)
                .addComponent(jButton1)
                .addContainerGap(172, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(32, 32, 32)
                .addComponent(jButton1)
                .addContainerGap(183, Short.MAX_VALUE))
        );

        pack();
    }                        

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) 
    {                                         
        File mObjFileQAPDocument = new File("app_form_tmp.docx");
		try (FileInputStream objFileInputStream = new FileInputStream(mObjFileQAPDocument);) 
		{
			int imageParagraphPos = -1;
			XWPFParagraph imageParagraph = null;
			objXWPFDocument = new XWPFDocument(objFileInputStream);
				
			objListXWPFParagraph = objXWPFDocument.getParagraphs();
			for(int intIdx = 0; intIdx < objListXWPFParagraph.size(); intIdx++)
			{								
					XWPFParagraph mObjXWPFParagraph = objListXWPFParagraph.get(intIdx);
					objListXWPFRuns = mObjXWPFParagraph.getRuns();
					for(int intIIdx = 0; intIIdx < objListXWPFRuns.size(); intIIdx++)
					{
						XWPFRun mObjXWPFRun = objListXWPFRuns.get(intIIdx);
						String text = mObjXWPFRun.text();
						System.out.println(text);
						// Both checks test the run text read before editing, so a run containing
						// o11 and o12 ends with the first field's text followed by the second's,
						// and an empty field leaves a single-element run empty.
						if(text.contains("o11"))
						{
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText(jTextField1.getText());
						}
						if(text.contains("o12"))
						{
							mObjXWPFRun.setText("",0);
							mObjXWPFRun.setText(jTextField2.getText());
						}                                                
					}
			}
			try (FileOutputStream mObjFileOutStream = new FileOutputStream(new File("aa.docx")))
			{
				objXWPFDocument.write(mObjFileOutStream);
			}
			objXWPFDocument.close();
	    	} 
		catch (Exception e) 
		{
	    	// The form tells the user that aa.docx was not written; the details go to the console.
	    	e.printStackTrace();
	    	javax.swing.JOptionPane.showMessageDialog(this, e.toString(), "aa.docx not written", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
    }                                        

    public static void main(String args[]) 
    {
        try 
        {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) 
            {
                // If Nimbus is not installed the loop ends without a change and the default look
                // and feel stays in place.
                if ("Nimbus".equals(info.getName())) 
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } 
        catch (ClassNotFoundException ex) 
        {
            java.util.logging.Logger.getLogger(TestCode4_UI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex) 
        {
            java.util.logging.Logger.getLogger(TestCode4_UI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) 
        {
            java.util.logging.Logger.getLogger(TestCode4_UI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } 
        catch (javax.swing.UnsupportedLookAndFeelException ex) 
        {
            java.util.logging.Logger.getLogger(TestCode4_UI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is built and shown through invokeLater so its Swing components are created on
        // the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() 
        {
            public void run() 
            {
                new TestCode4_UI().setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
}
