/*
 * Holds a single fixed version string constant for this model.
 */
package elements.model;

public class ElementsModelInfo
{
    public static final String VERSION = "2022.1.3";
}
