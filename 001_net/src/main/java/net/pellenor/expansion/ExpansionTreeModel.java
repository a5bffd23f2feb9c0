/*
 * Holds the program trees built by ExpansionTreeModelReader and returns the same list it received.
 */
package net.pellenor.expansion;

import java.util.List;

public class ExpansionTreeModel {

    private final List<ProgramTree> programs;

    public ExpansionTreeModel(List<ProgramTree> programs) {
        this.programs = programs;
    }

    public List<ProgramTree> getPrograms() {
        return programs;
    }
}
