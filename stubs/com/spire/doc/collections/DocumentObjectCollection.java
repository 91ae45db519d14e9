/*
 * Stand-in for Spire.Doc's collections of sections, paragraphs and a paragraph's child objects,
 * which no registry here serves. For a paragraph's children, insert and remove change the
 * paragraph's runs in the document read with Apache POI.
 */
package com.spire.doc.collections;

import java.util.List;

import com.spire.doc.fields.DocPicture;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class DocumentObjectCollection<T>
{
    private final List<T> items;
    /** The paragraph whose runs the items are; null for sections and paragraphs. */
    private final XWPFParagraph paragraph;

    public DocumentObjectCollection(List<T> items, XWPFParagraph paragraph)
    {
        this.items = items;
        this.paragraph = paragraph;
    }

    public int getCount()
    {
        return items.size();
    }

    public T get(int index)
    {
        return items.get(index);
    }

    public int indexOf(Object item)
    {
        return items.indexOf(item);
    }

    @SuppressWarnings("unchecked")
    public void insert(int index, DocPicture picture)
    {
        picture.insertInto(paragraph.insertNewRun(index));
        items.add(index, (T) picture);
    }

    public void remove(Object item)
    {
        paragraph.removeRun(indexOf(item));
        items.remove(item);
    }
}
