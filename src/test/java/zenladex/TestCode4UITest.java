/*
 * Drives the Swing form with a real Robot: it types two texts, clicks the button, and checks
 * aa.docx. The form must replace o11 with the first text and o12 with the second, and must leave
 * app_form_tmp.docx byte for byte the same. The form is built and shown on the event thread. Every
 * Robot step ends with waitForIdle, so the next step sees what the last one did.
 */
package zenladex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.jupiter.api.Test;

/** Drives the real form on the display that the test command provides (Xvfb). */
class TestCode4UITest
{
    @Test
    void buttonFillsTheTypedTexts() throws Exception
    {
        XWPFDocument doc = new XWPFDocument();
        XWPFParagraph first = doc.createParagraph();
        first.createRun().setText("Name: ");
        first.createRun().setText("o11");
        doc.createParagraph().createRun().setText("o12");
        byte[] input = Docs.save(doc, "app_form_tmp.docx");
        // A one-element array lets the lambda, running on the event thread, hand the form back to
        // the test thread.
        TestCode4_UI[] form = new TestCode4_UI[1];
        SwingUtilities.invokeAndWait(() -> {
            form[0] = new TestCode4_UI();
            form[0].setVisible(true);
        });
        Robot robot = new Robot();
        // Waits until the shown form is laid out, so that the components' screen locations can be
        // read.
        robot.waitForIdle();
        // the two text fields, then the button
        Component[] parts = form[0].getContentPane().getComponents();

        // a second click with other texts fills the template afresh
        for (String[] texts : new String[][] {{"alice", "bob"}, {"carol", "dave"}})
        {
            type(robot, parts[0], texts[0]);
            type(robot, parts[1], texts[1]);
            // The output is opened right after click returns, so the button's work must be done by
            // the time the event queue is idle.
            click(robot, parts[2]);

            try (XWPFDocument result = Docs.open("aa.docx"))
            {
                assertArrayEquals(new String[] {"Name: " + texts[0], texts[1]},
                        result.getParagraphs().stream().map(XWPFParagraph::getText).toArray());
            }
            Docs.assertUnchanged(input, "app_form_tmp.docx");
        }
        // The form is disposed on the event thread, like every other Swing call here.
        SwingUtilities.invokeAndWait(form[0]::dispose);
    }

    private static void click(Robot robot, Component component)
    {
        Point at = component.getLocationOnScreen();
        // Presses at the component's centre, measured from its top-left corner on screen.
        robot.mouseMove(at.x + component.getWidth() / 2, at.y + component.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    /** Clicks into the field, selects what it holds and types the text over it. */
    private static void type(Robot robot, Component field, String text)
    {
        click(robot, field);
        // Ctrl+A selects the field's whole content, so the second loop's typing replaces the first
        // texts instead of adding to them.
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_A);
        robot.keyRelease(KeyEvent.VK_A);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        for (char c : text.toCharArray())
        {
            // Each character is sent as its own key; the texts here are all lowercase letters, so
            // no Shift is needed.
            robot.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
            robot.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
        }
        robot.waitForIdle();
    }
}
