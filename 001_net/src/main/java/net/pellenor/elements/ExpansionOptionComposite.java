/*
 * Holds one expansion option in composite form: an id, a name and a string value, plus direct
 * references to its application expansion settings, expansion settings and option type composites.
 * Its data ref is built from the id and name under fixed owner, package and type strings.
 * Registrars and the factory use that data ref as the key in the mapping context.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionOptionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1;

    /**
     * Defaults to 0, which toString treats as no id.
     */
    private Long mId;
    private String mName;
    /**
     * The three references start out null; the composite-to-tree mapper turns null into the empty
     * data ref.
     */
    private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;
    private ExpansionSettingsComposite mExpansionSettings;
    private ExpansionOptionTypeComposite mExpansionOptionType;
    private String mValue;

    public ExpansionOptionComposite() {
        mId = new Long(0);
        mName = "";
        mValue = "";
    }

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built on every call, so a change to the id or name shows up in the next
        // one.
        return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "ExpansionOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(final Long aValue) {
        mId = aValue;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(final String aValue) {
        mName = aValue;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(final String aValue) {
        mValue = aValue;
    }

    public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
        return mApplicationExpansionSettings;
    }

    public void setApplicationExpansionSettings(final ApplicationExpansionSettingsComposite aValue) {
        mApplicationExpansionSettings = aValue;
    }

    public ExpansionSettingsComposite getExpansionSettings() {
        return mExpansionSettings;
    }

    public void setExpansionSettings(final ExpansionSettingsComposite aValue) {
        mExpansionSettings = aValue;
    }

    public ExpansionOptionTypeComposite getExpansionOptionType() {
        return mExpansionOptionType;
    }

    public void setExpansionOptionType(final ExpansionOptionTypeComposite aValue) {
        mExpansionOptionType = aValue;
    }

    @Override
    public String toString() {
        // With id 7 the output starts ExpansionOptionComposite{7, and with id 0 the id part is
        // left out.
        return "ExpansionOptionComposite{"
                + (mId != 0 ? mId + "," : "")
                + "'" + getDataRef().toString() + "'"
                + "}";
    }
}
