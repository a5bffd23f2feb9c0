/*
 * Identifies an expansion resource by the functional key name plus version, layered on the base
 * DataRef, with the type coordinates fixed to the solraTia ExpansionResource values. Its text form
 * is name::version as built by ExpansionResourceDataRefConverter, so toString and the functional
 * key string are the same text.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ExpansionResourceDataRef extends DataRef implements DataRefWithFunctionalKey {

  private static final String[] functionalKeyFields = {"name","version"};

  private String version;

  public ExpansionResourceDataRef() {
    super(0L, "", "solraTia", "net.pellenor.expansion", "ExpansionResource");
  }

  public ExpansionResourceDataRef(Long id, String name, String version) {
    super(id, name, "solraTia", "net.pellenor.expansion", "ExpansionResource");
    this.version = version;
  }

  public static ExpansionResourceDataRef withFunctionalKey(String name, String version) {
    // Uses id 0L, the same id the no-argument constructor passes.
    return new ExpansionResourceDataRef(0L, name, version);
  }

  @Override
  public String[] getFunctionalKeyFields(){
    return functionalKeyFields;
  }

  @Override
  public String getFunctionalKeyAsString(){
    Result<String> result = new ExpansionResourceDataRefConverter().asString(this);
    if (result.isError()) {
      // A conversion error is reported as an empty string rather than as an exception.
      return "";
    } else {
      return result.getValue();
    }
  }

  public String getVersion() {
    return this.version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public String toString() {
    return getFunctionalKeyAsString();
  }
}
