/*
 * Holds a package-wide default data reference named noTransaction for task transactions.
 */
package net.pellenor.elements.correction;

import net.pellenor.sys.DataRef;

class DefaultValues {
    static final DataRef TASK_TRANSACTION_TYPE = DataRef.withName("noTransaction");
}
