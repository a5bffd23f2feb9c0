/*
 * Gives read access to the field–operator pair and the base finder that together make up a search
 * bar option's value.
 */
package net.pellenor.elements;

public interface SearchBarOptionValue
{
    //------------------------------------------------------------------------------------------------------------------
    FieldOperatorPairComposite getFieldOperatorPair();

    //------------------------------------------------------------------------------------------------------------------
    FinderComposite getBaseFinder();
}
