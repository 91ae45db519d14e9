/*
 * Stand-in for Aspose.Words' DocumentBuilder, which no registry here serves. The builder stays at
 * the start of the document; insertImage puts the image there with Apache POI as an inline
 * picture of width x height points. The position and wrap arguments go unused.
 */
package com.aspose.words;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.common.usermodel.PictureType;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.util.Units;

public class DocumentBuilder
{
    private final Document document;

    public DocumentBuilder(Document document)
    {
        this.document = document;
    }

    public void insertImage(String fileName, int relativeHorizontalPosition, double left, int relativeVerticalPosition,
            double top, double width, double height, int wrapType) throws Exception
    {
        byte[] image = Files.readAllBytes(Paths.get(fileName));
        document.document.getParagraphArray(0).insertNewRun(0).addPicture(new ByteArrayInputStream(image),
                PictureType.valueOf(FileMagic.valueOf(image)), fileName, Units.toEMU(width), Units.toEMU(height));
    }
}
