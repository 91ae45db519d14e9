/*
 * Stand-in for Spire.Doc's DocumentObject, which no registry here serves: a child of a paragraph,
 * standing for one run of the document read with Apache POI. Two objects that stand for the same
 * run are equal.
 */
package com.spire.doc;

import org.apache.poi.xwpf.usermodel.XWPFRun;

public abstract class DocumentObject
{
    /** The run this object stands for; a new picture has none until it is inserted. */
    protected XWPFRun run;

    @Override
    public boolean equals(Object other)
    {
        return other instanceof DocumentObject && ((DocumentObject) other).run == run;
    }

    @Override
    public int hashCode()
    {
        return System.identityHashCode(run);
    }
}
