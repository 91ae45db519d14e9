package zenladex;

/**
 * @(#) Constants.java
 */

public class Constants 
{
}
