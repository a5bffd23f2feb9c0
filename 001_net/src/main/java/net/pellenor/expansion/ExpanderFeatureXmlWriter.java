/*
 * Writes ExpanderFeatureTree models as XML files under rootDirectory, naming each file after the
 * tree's name plus .xml. Trees can be written one per file with their segments inline, together as
 * one expanderFeatures group file, or as a kernel file with the segments written separately into a
 * featureSegments subdirectory. Each document is built with its own ElementBuilder and
 * ExpanderFeatureTreeToXml and then handed to DocumentWriter.
 */
package net.pellenor.expansion;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ExpanderFeatureXmlWriter implements ModelWriter<ExpanderFeatureTree> {

    private final File rootDirectory;
    
    //--- Public Methods
    
    public ExpanderFeatureXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles(Collection<ExpanderFeatureTree> expanderFeatureTrees, boolean clean) {
        // With clean set, the whole rootDirectory is deleted first, including files this call does
        // not write.
        if (clean) {
            cleanDir();
        }
        for(ExpanderFeatureTree expanderFeatureTree : expanderFeatureTrees) {
            exportAsFile(expanderFeatureTree);
        }
    }

    public void exportAsDirectory(ExpanderFeatureTree expanderFeatureTree, boolean clean) {
        if (clean) {
            cleanDir();
        }
        // Two trees with the same name target the same path, so the one written later lands on the
        // earlier file.
        String basename = expanderFeatureTree.getName();
        writeToFile(getKernelDocument(expanderFeatureTree),basename,rootDirectory);
        // The kernel holds no segments, so they are written next, one file each, under
        // rootDirectory/featureSegments.
        exportDirectoryElements(expanderFeatureTree);
    }

    public void exportAsFile(ExpanderFeatureTree expanderFeatureTree) {
        String basename = expanderFeatureTree.getName();
        writeToFile(getFullDocument(expanderFeatureTree),basename,rootDirectory);
    }
    
    public void exportToStdout(ExpanderFeatureTree expanderFeatureTree) {
        writeToStdout(getFullDocument(expanderFeatureTree));
    }
    
    public void exportAsGroupFile(List<ExpanderFeatureTree> expanderFeatureTreeList) {
        // One builder serves all trees so that every element belongs to the single document
        // written; the file name is always expanderFeatures.xml.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement("expanderFeatures");
        for(ExpanderFeatureTree expanderFeatureTree : expanderFeatureTreeList) {
            Element element = new ExpanderFeatureTreeToXml(elementBuilder).exportFull(expanderFeatureTree);
            rootElement.appendChild(element);
        }
        writeToFile(asDocument(elementBuilder,rootElement),"expanderFeatures",rootDirectory);
    }
    
    //--- Implementation Methods
    
    private Document getKernelDocument(ExpanderFeatureTree expanderFeatureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpanderFeatureTreeToXml(elementBuilder).exportKernel(expanderFeatureTree);
        return asDocument(elementBuilder,rootElement);
    }

    private Document getFullDocument(ExpanderFeatureTree expanderFeatureTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = new ExpanderFeatureTreeToXml(elementBuilder).exportFull(expanderFeatureTree);
        return asDocument(elementBuilder,rootElement);
    }

    private void exportDirectoryElements(ExpanderFeatureTree expanderFeatureTree) {
        // false is passed because any cleaning asked for has already been applied to the whole
        // rootDirectory by exportAsDirectory.
        new FeatureSegmentXmlWriter(new File(rootDirectory,"featureSegments"))
              .exportAsFiles(expanderFeatureTree.getFeatureSegments(), false);
    }

    private void cleanDir() {
        DirUtil.deleteDirectory(rootDirectory);
    }
    
    private void writeToStdout(Document document) {
        new DocumentWriter().writeDocument(document, System.out);
    }

    private void writeToFile(Document document, String basename, File directory) {
        // The directory is created on demand, which matters after cleanDir has deleted it.
        DirUtil.ensureDirectoryExists(directory);
        File file = new File(directory,basename + ".xml");
        new DocumentWriter().writeDocument(document, file);
    }

    private Document asDocument(ElementBuilder elementBuilder, Element element) {
        elementBuilder.setRootElement(element);
        return elementBuilder.getDocument();
    }

}
