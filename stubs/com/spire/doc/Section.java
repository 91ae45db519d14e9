/*
 * Stand-in for Spire.Doc's Section, which no registry here serves: the body paragraphs of one
 * section of a document read with Apache POI.
 */
package com.spire.doc;

import java.util.List;

import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.Paragraph;

public class Section
{
    private final DocumentObjectCollection<Paragraph> paragraphs;

    Section(List<Paragraph> paragraphs)
    {
        this.paragraphs = new DocumentObjectCollection<>(paragraphs, null);
    }

    public DocumentObjectCollection<Paragraph> getParagraphs()
    {
        return paragraphs;
    }
}
