/*
 * Stand-in for Spire.Doc's DocPicture, which no registry here serves: a picture in a document read
 * with Apache POI, or an image file loaded to be inserted as an inline picture at its pixel size
 * (96 dpi).
 */
package com.spire.doc.fields;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;

import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNonVisualDrawingProps;

public class DocPicture extends DocumentObject
{
    private byte[] image;
    private String fileName;

    public DocPicture(Document document)
    {
    }

    public DocPicture(XWPFRun run)
    {
        this.run = run;
    }

    public void loadImage(String fileName)
    {
        try
        {
            image = Files.readAllBytes(Paths.get(fileName));
            this.fileName = fileName;
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }

    /** The alternative text as Word stores it: the descr of the drawing's wp:docPr. */
    public String getAlternativeText()
    {
        XmlObject[] docPr = run.getCTR().selectPath("declare namespace wp='http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing' .//wp:docPr");
        return docPr.length == 0 ? null : ((CTNonVisualDrawingProps) docPr[0]).getDescr();
    }

    /** Puts the loaded image into newRun, just inserted into a paragraph. */
    public void insertInto(XWPFRun newRun)
    {
        try
        {
            BufferedImage size = ImageIO.read(new ByteArrayInputStream(image));
            newRun.addPicture(new ByteArrayInputStream(image), PictureType.valueOf(FileMagic.valueOf(image)), fileName,
                    Units.pixelToEMU(size.getWidth()), Units.pixelToEMU(size.getHeight()));
            run = newRun;
        }
        catch (IOException | InvalidFormatException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
