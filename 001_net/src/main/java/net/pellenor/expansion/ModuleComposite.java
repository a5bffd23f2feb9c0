/*
 * Composite form of a module: its id and name, direct links to its program, module type and
 * technologies, and a module element of any composite kind. Its DataRef is rebuilt from id and
 * name on each call, with Module as the type name.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;

/**
 * ModuleComposite resource Composite
 *
 */
public class ModuleComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;
  private Long mId;
  private String mName;
  private ProgramComposite mProgram;
  private ModuleTypeComposite mType;
  private List<TechnologyComposite> mTechnologies;
  private CompositeProjection moduleElement;

  public ModuleComposite() {
    // The default technology list is Collections.emptyList(), which is immutable, so adding to it
    // throws UnsupportedOperationException; supply a list through setTechnologies instead.
    // Program, type and module element start as null.
    this.mTechnologies = Collections.emptyList();
    this.mId = 0L;
    this.mName = "";
  }

  @Override
  public DataRef getDataRef() {
    return new DataRef(
      mId,
      mName,
      "solraTia",
      "net.pellenor.expansion",
      "Module"
    );
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String name) {
    mName = name;
  }

  public ProgramComposite getProgram() {
    return mProgram;
  }

  public void setProgram(ProgramComposite program) {
    mProgram = program;
  }

  public ModuleTypeComposite getType() {
    return mType;
  }

  public void setType(ModuleTypeComposite type) {
    mType = type;
  }

  public List<TechnologyComposite> getTechnologies() {
    return mTechnologies;
  }

  public void setTechnologies(List<TechnologyComposite> technologies) {
    mTechnologies = technologies;
  }

  @Override
  public String toString() {
    // Uses the same format as the tree: id 3 prints ModuleComposite{3,'...'}, and id 0 omits the
    // prefix; a null id makes the unboxing comparison throw.
    return "ModuleComposite{" +
            (mId != 0 ? mId + "," : "") +
            "'" + getDataRef().toString() + "'" +
            "}";
  }

  /**
   * The cast is unchecked: the caller picks C, and a wrong choice fails with ClassCastException
   * where the result is assigned, not here.
   */
  public <C extends CompositeProjection> C getModuleElement() {
    return (C) moduleElement;
  }

  public void setModuleElement(CompositeProjection moduleElement) {
    this.moduleElement = moduleElement;
  }
}
