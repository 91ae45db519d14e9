/*
 * Stand-in for Spire.Doc's FileFormat, which no registry here serves: the stand-in Document
 * writes .docx content for every format.
 */
package com.spire.doc;

public enum FileFormat
{
    Docx_2013
}
