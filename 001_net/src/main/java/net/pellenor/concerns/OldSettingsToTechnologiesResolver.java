/*
 * Builds the list of technology composites for an application instance from its older-style
 * settings. resolveTechnologies gathers fixed defaults, the build engine, the JDK, and the
 * presentation, business logic and JAX-RS choices into a set. It resolves names through
 * getTechnology, which looks them up by functional key in the tree-to-composite mapping context.
 * Finally it adds every technology in the data registry whose name is outside
 * standardTechnologies, so names on that list reach the result only through the explicit rules.
 * The set removes duplicates, so the returned list has no fixed order.
 */
package net.pellenor.concerns;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.settings.BusinessLogicSettingsComposite;
import net.pellenor.settings.GlobalOptionSettingsComposite;
import net.pellenor.settings.PresentationSettingsComposite;
import net.pellenor.settings.TechnicalInfrastructureComposite;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyDataRef;
import net.dradarex.util.Options;

public class OldSettingsToTechnologiesResolver
{
    /**
     * Supplies both the mapping context used by getTechnology and the data registry scanned for
     * extra technologies.
     */
    private final ModelLoadingContext modelLoadingContext;
    /**
     * Names that the final registry scan skips; each can enter the result only through a rule in
     * resolveTechnologies. It is filled once in the constructor and not changed afterwards.
     */
    private final Set<String>          standardTechnologies = new HashSet<>();


    public OldSettingsToTechnologiesResolver( ModelLoadingContext modelLoadingContext )
    {
        this.standardTechnologies.add("COMMON");
        this.standardTechnologies.add("JDK");
        this.standardTechnologies.add("STRUTS2");
        this.standardTechnologies.add("COCOON2");
        this.standardTechnologies.add("KNOCKOUT");
        this.standardTechnologies.add("NSX KNOCKOUT OG");
        this.standardTechnologies.add("NSX KNOCKOUT NG");
        this.standardTechnologies.add("JAXRS");
        this.standardTechnologies.add("OPENCSV");
        this.standardTechnologies.add("MAVEN");
        this.standardTechnologies.add("ANT");
        this.standardTechnologies.add("WS");
        this.standardTechnologies.add("BOOTSTRAP");
        this.standardTechnologies.add("EJB2");
        this.standardTechnologies.add("EJB3");
        this.standardTechnologies.add("EJB3_0");
        this.standardTechnologies.add("EJB3_1");
        this.standardTechnologies.add("RMI");
        this.standardTechnologies.add("GLASSFISH");
        this.standardTechnologies.add("JAVAEE6");
        this.standardTechnologies.add("JONAS");
        this.standardTechnologies.add("TOMEE");
        this.standardTechnologies.add("WEBSPHERE");
        this.standardTechnologies.add("DB2");
        this.standardTechnologies.add("DB2_ZOS");
        this.standardTechnologies.add("DB2_LUW");
        this.standardTechnologies.add("HSQLDB");
        this.standardTechnologies.add("MARIADB");
        this.standardTechnologies.add("MYSQL");
        this.standardTechnologies.add("ORACLE");
        this.standardTechnologies.add("POSTGRESQL");
        this.standardTechnologies.add("SQL SERVER");
        this.standardTechnologies.add("JPA");
        this.standardTechnologies.add("HIBERNATE");
        this.standardTechnologies.add("OPENJPA");
        this.standardTechnologies.add("ECLIPSELINK");
        this.modelLoadingContext = modelLoadingContext;
    }


    /**
     * The technical infrastructure, global option, presentation and business logic settings and
     * the application must be non-null, since each is dereferenced. Outside the sub-technology
     * loop, any name getTechnology cannot find makes the whole call fail with
     * IllegalStateException.
     */
    public List<TechnologyComposite> resolveTechnologies( ApplicationInstanceComposite applicationInstance )
    {
        TechnicalInfrastructureComposite technicalInfrastructure = applicationInstance.getTechnicalInfrastructure();

        Set<TechnologyComposite> technologies = new HashSet<>();
        technologies.add(getTechnology("COMMON"));
        technologies.add(getTechnology("OPENCSV"));
        GlobalOptionSettingsComposite globalOptionSettings = applicationInstance.getGlobalOptionSettings();
        // The build engine value is used directly as a technology name, so it has to match a known
        // functional key such as MAVEN or ANT.
        technologies.add(getTechnology(globalOptionSettings.getBuildEngine()));

        TechnologyComposite jdk = getTechnology("JDK");
        // The version is written onto the composite object returned by the lookup, not onto a copy
        // made here.
        jdk.setVersion(technicalInfrastructure.getVersion());
        technologies.add(jdk);

        PresentationSettingsComposite presentationSettings = applicationInstance.getPresentationSettings();
        if ( presentationSettings.getViewController() != null )
        {
            technologies.add(presentationSettings.getViewController());
            // A compound name is also split on single spaces: for NSX KNOCKOUT OG, the parts NSX,
            // KNOCKOUT and OG are each looked up.
            if ( presentationSettings.getViewController().getName().contains(" ") )
            {
                String[] subTechnologies = presentationSettings.getViewController().getName().split(" ");
                for ( String subTechnology : subTechnologies )
                {
                    try
                    {
                        // Parts with no matching technology make getTechnology throw; the empty
                        // catch skips them so the remaining parts still get added.
                        technologies.add(getTechnology(subTechnology));
                    }
                    catch ( Exception ignore )
                    {
                    }
                }
            }

            // Only the exact name KNOCKOUT triggers this branch; the compound NSX names do not.
            if ( presentationSettings.getViewController().getName().equals("KNOCKOUT") )
            {
                technologies.add(getTechnology("STRUTS2"));
                String   presentationVersion = presentationSettings.getVersion();
                // The version string may list several versions separated by whitespace: 1.4 2.0
                // adds both NSX KNOCKOUT OG and NSX KNOCKOUT NG, while 3.0 adds neither.
                String[] versions            = presentationVersion.split("\\s+");
                for ( String version : versions )
                {
                    if ( version.startsWith("1.") )
                    {
                        technologies.add(getTechnology("NSX KNOCKOUT OG"));
                    }
                    else if ( version.startsWith("2.") )
                    {
                        technologies.add(getTechnology("NSX KNOCKOUT NG"));
                    }
                }
            }
        }

        BusinessLogicSettingsComposite businessLogicSettings = applicationInstance.getBusinessLogicSettings();
        String                         jeeVersion            = technicalInfrastructure.getJeeVersion();
        // These settings are added as they are; a null one goes into the set as its single null
        // element, since HashSet permits null.
        technologies.add(businessLogicSettings.getTransactionProvider());
        technologies.add(businessLogicSettings.getRemotingProvider());
        technologies.add(businessLogicSettings.getTargetDatabase());
        technologies.add(businessLogicSettings.getPersistenceProvider());
        technologies.add(businessLogicSettings.getApplicationServer());

        // The null check guards the getName call; an EJB3 transaction provider always brings JPA
        // with it.
        if ( businessLogicSettings.getTransactionProvider() != null && businessLogicSettings.getTransactionProvider().getName().equals("EJB3") )
        {
            technologies.add(getTechnology("JPA"));
            // Only a JEE version of exactly 5 selects EJB3_0; any other value, such as 6, selects
            // EJB3_1.
            if ( jeeVersion.equals("5") )
            {
                technologies.add(getTechnology("EJB3_0"));
            }
            else
            {
                technologies.add(getTechnology("EJB3_1"));
            }
        }

        // JAXRS is added once if at least one component has an option whose type is named
        // enableJaxrs; the option's value is not inspected.
        Optional<ComponentComposite> componentWithJaxrs = applicationInstance.getApplication()
                                                                             .getComponents()
                                                                             .stream()
                                                                             .filter(component -> component.getComponentOptions().stream().anyMatch(opt -> opt.getComponentOptionType().getName().equals("enableJaxrs")))
                                                                             .findAny();
        if ( componentWithJaxrs.isPresent() )
        {
            technologies.add(getTechnology("JAXRS"));
        }

        // Add all others directly from input.
        this.modelLoadingContext
                .getDataRegistry()
                .getComposites(TechnologyComposite.class)
                .stream()
                .filter(technology -> !this.standardTechnologies.contains(technology.getName()))
                .forEach(technologies::add);

        // Copies the set into a list whose order follows HashSet iteration, so callers must not
        // rely on it.
        return new ArrayList<>(technologies);
    }


    /**
     * Looks a technology up by functional key and never returns null: a missing name raises
     * IllegalStateException naming it.
     */
    private TechnologyComposite getTechnology( String name )
    {
        Options.Option<TechnologyComposite> technology = this.modelLoadingContext
                .getMappingContext()
                .getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .findTechnology(TechnologyDataRef.withFunctionalKey(name));
        if ( technology.isEmpty() )
        {
            throw new IllegalStateException("Missing technology " + name);
        }
        return technology.getValue();
    }

}
