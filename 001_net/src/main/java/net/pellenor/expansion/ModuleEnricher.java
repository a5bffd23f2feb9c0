/*
 * Contract for enriching a batch of Module composites of one type.
 */
package net.pellenor.expansion;

import java.util.List;

public interface ModuleEnricher {

    void enrichModules(List<ModuleComposite> moduleComposites);

}
