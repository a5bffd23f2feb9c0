/*
 * Holds a Module in flat, serializable form. Id and name are plain values; program, type and
 * technologies are data references; an attached tree projection is optional. getDataRef builds a
 * fresh reference from the id and name each time it is called.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModuleTree implements TreeProjection, Serializable {

    private final static long serialVersionUID = 1L;

    /**
     * Fields start non-null (id 0, empty name, new DataRef instances, empty list), so a new tree
     * can be read before any setter runs.
     */
    private Long mId = new Long(0L);
    private String mName = "";
    private DataRef mProgram = new DataRef();
    private DataRef mType = new DataRef();
    private List<DataRef> mTechnologies = new ArrayList<>();
    private TreeProjection moduleElement;

    public DataRef getDataRef() {
        return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "Module");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public DataRef getProgram() {
        return mProgram;
    }

    public void setProgram(DataRef program) {
        mProgram = program;
    }

    public DataRef getType() {
        return mType;
    }

    public void setType(DataRef type) {
        mType = type;
    }

    public List<DataRef> getTechnologies() {
        return mTechnologies;
    }

    public void setTechnologies(List<DataRef> technologies) {
        mTechnologies = technologies;
    }

    public String toString() {
        // The id prefix appears only when the id is not 0. For example, id 5 gives text starting
        // with ModuleTree{5, while id 0 goes straight to the quoted reference.
        return "ModuleTree{" + (((mId) != (0L)) ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }

    public TreeProjection getModuleElement() {
        return moduleElement;
    }

    public void setModuleElement(TreeProjection moduleElement) {
        this.moduleElement = moduleElement;
    }

}
