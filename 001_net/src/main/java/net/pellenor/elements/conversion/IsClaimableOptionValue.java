/*
 * Immutable, serializable result of IsClaimableDataOptionConverter, holding the claim element, the
 * element's findByClaimed finder and a findByNotClaimed finder, which the converter passes as
 * null. The constructor is package-private, so only code in this package can create one.
 */
package net.pellenor.elements.conversion;

import java.io.Serializable;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FinderComposite;

public class IsClaimableOptionValue implements Serializable {
    private final DataElementComposite claimElement;
    private final FinderComposite findByClaimed;
    private final FinderComposite findByNotClaimed;

    IsClaimableOptionValue(DataElementComposite claimElement, FinderComposite findByClaimed, FinderComposite findByNotClaimed) {
        this.claimElement = claimElement;
        this.findByClaimed = findByClaimed;
        this.findByNotClaimed = findByNotClaimed;
    }

    public DataElementComposite getClaimElement() {
        return claimElement;
    }

    public FinderComposite getFindByClaimed() {
        return findByClaimed;
    }

    public FinderComposite getFindByNotClaimed() {
        return findByNotClaimed;
    }
}
