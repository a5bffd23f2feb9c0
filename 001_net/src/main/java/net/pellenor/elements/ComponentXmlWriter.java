/*
 * Writes component trees as XML under a fixed root directory in one of three layouts: one full
 * file per component named name-version, one kernel file plus per-type sub-directories, or a
 * single components.xml group file; exportToStdout prints the full form instead. Each document is
 * built through ComponentTreeToXml on a fresh ElementBuilder, set as that builder's root and
 * written by DocumentWriter. Extension models are written through a statically set provider shared
 * by every writer instance.
 */
package net.pellenor.elements;

import java.io.File;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ComponentXmlWriter implements ModelWriter<ComponentTree>
{
   //****** Fields ******
   private final File rootDirectory;
   /**
    * When null, exportExtensions returns at once and no extension files are written.
    */
   private static ModelExtensionProvider extensionProvider;

   public static void setExtensionProvider(ModelExtensionProvider extensionProvider) {
      ComponentXmlWriter.extensionProvider = extensionProvider;
   }

   //****** Constructors ******
   public ComponentXmlWriter(File rootDirectory)
   {
      this.rootDirectory = rootDirectory;
   }

   //****** Component Methods ******
   @Override
   public void exportAsFiles(Collection<ComponentTree> componentTrees, boolean clean)
   {
      // clean deletes the whole root directory first, including anything else stored there;
      // without it, existing files are overwritten or left in place.
      if (clean) {
         cleanDir();
      }
      for (ComponentTree componentTree : componentTrees) {
         exportAsFile(componentTree);
      }
   }

   public void exportAsDirectory(ComponentTree componentTree, boolean clean)
   {
      if (clean) {
         cleanDir();
      }
      String basename = componentTree.getName();
      // The main file holds only the kernel form; exportDirectoryElements writes the element lists
      // into sub-directories afterwards.
      writeToFile(getKernelDocument(componentTree), basename, rootDirectory);
      exportDirectoryElements(componentTree);
   }

   public void exportAsFile(ComponentTree componentTree)
   {
      String basename = componentTree.getName();
      // For example, name "billing" with version "2" gives billing-2.xml, while the extensions go
      // to the folder rootDirectory/billing without the version, the path
      // ComponentXmlReader.importAllFromDirectory reads them from.
      basename = componentTree.getName() + "-" + componentTree.getVersion();
      writeToFile(getFullDocument(componentTree), basename, rootDirectory);
      exportExtensions(componentTree, rootDirectory.toPath().resolve(componentTree.getName()));
   }

   public void exportToStdout(ComponentTree componentTree)
   {
      writeToStdout(getFullDocument(componentTree));
   }

   public void exportAsGroupFile(List<ComponentTree> componentTreeList)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = elementBuilder.createElement("components");
      for (ComponentTree componentTree : componentTreeList) {
         Element element = new ComponentTreeToXml(elementBuilder).exportFull(componentTree);
         rootElement.appendChild(element);
      }
      // All components share one builder here, so their elements belong to the single output
      // document rooted at "components".
      writeToFile(asDocument(elementBuilder, rootElement), "components", rootDirectory);
   }

   private Document getKernelDocument(ComponentTree componentTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = new ComponentTreeToXml(elementBuilder).exportKernel(componentTree);
      return asDocument(elementBuilder, rootElement);
   }

   private Document getFullDocument(ComponentTree componentTree)
   {
      ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
      Element rootElement = new ComponentTreeToXml(elementBuilder).exportFull(componentTree);
      return asDocument(elementBuilder, rootElement);
   }

   private void exportDirectoryElements(ComponentTree componentTree)
   {
      // Sub-writers run with clean set to false, so writing one list never deletes the main file
      // or another list's folder.
      new DataElementXmlWriter(new File(rootDirectory, "dataElements")).exportAsFiles(componentTree.getDataElements(), false);
      new TaskElementXmlWriter(new File(rootDirectory, "taskElements")).exportAsFiles(componentTree.getTaskElements(), false);
      new FlowElementXmlWriter(new File(rootDirectory, "flowElements")).exportAsFiles(componentTree.getFlowElements(), false);
      new ServiceElementXmlWriter(new File(rootDirectory, "serviceElements")).exportAsFiles(componentTree.getServiceElements(), false);
      new ValueFieldTypeXmlWriter(new File(rootDirectory, "valueFieldTypes")).exportAsFiles(componentTree.getValueFieldTypes(), false);
      exportExtensions(componentTree, rootDirectory.toPath());
   }

   //****** Write Methods ******
   private void cleanDir()
   {
      DirUtil.deleteDirectory(rootDirectory);
   }

   private void writeToStdout(Document document)
   {
      new DocumentWriter().writeDocument(document, System.out);
   }

   private void writeToFile(Document document, String basename, File directory)
   {
      // Creating the directory first lets a write succeed after cleanDir has removed it.
      DirUtil.ensureDirectoryExists(directory);
      File file = new File(directory, basename + ".xml");
      new DocumentWriter().writeDocument(document, file);
   }

   private Document asDocument(ElementBuilder elementBuilder, Element element)
   {
      elementBuilder.setRootElement(element);
      return elementBuilder.getDocument();
   }

   private void exportExtensions(ComponentTree componentTree, Path extensionRootDirectory){
      if(extensionProvider == null) return;
      for (String extensionName : extensionProvider.getExtensions()) {
         ModelWriter<TreeProjection> modelWriter = extensionProvider.getModelWriter(extensionName, extensionRootDirectory);
         // A writer is created for every registered extension, but only extensions present on the
         // tree are written.
         if(componentTree.getExtension(extensionName) != null)
            modelWriter.exportAsFiles(componentTree.getExtension(extensionName), false);
      }
   }

}
