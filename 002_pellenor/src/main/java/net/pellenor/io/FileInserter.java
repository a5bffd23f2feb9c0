/*
 * Command-line tool that inserts the content of one file into another through
 * ReportFile.insertFileInFile. The file type and extension arguments select the source and target
 * paths, two marker strings and a suffix. Java targets sit under src/, stylesheet targets under
 * cocoon/WEB-INF/classes/, and every path is built as a file URI from the directory arguments.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;

public class FileInserter {

    /**
     * Expects five arguments: source directory, destination directory, file root, file type (java
     * or xsl) and extension. Other types do nothing, and an IOException is printed rather than
     * rethrown.
     */
    public static void main(String[] args) {

        // Get the arguments
        String sourceDirectory = args[0];
        String destinationDirectory = args[1];
        String fileRoot = args[2];
        String fileType = args[3];
        String fileExtension = args[4];
        try {

          FileInserter fileInserter = new FileInserter();

            if (fileType.equals("java"))  {
                fileInserter.insertToJavaFile(sourceDirectory,destinationDirectory,fileRoot,fileExtension);
            }
            else if (fileType.equals("xsl"))  {
                fileInserter.insertToStyleSheet(sourceDirectory,destinationDirectory,fileRoot,fileExtension);
            }

        }
        catch (IOException e) {
        	System.out.println ("Failed to perform file insertion from type "+fileType+" due to "+e);
        }


    }


    private void insertToJavaFile(String sourceDirectory, String destinationDirectory, String fileRoot, String fileExtension) throws IOException {
        ReportFile reportFile = new ReportFile();

        // Each supported extension passes its own pair of marker strings and suffix to ReportFile;
        // an unsupported extension does nothing.
        if (fileExtension.equals("cbm"))  {
            reportFile.insertFileInFile(makeURIstring(sourceDirectory,"/src/"+fileRoot+".cbm"),"    /*========== Business","    /*======",makeURIstring(destinationDirectory,"/src/"+fileRoot+".java"),".ibm");
        }
        else if (fileExtension.equals("cnq"))  {
            reportFile.insertFileInFile(makeURIstring(sourceDirectory,"/src/"+fileRoot+".cnq"),"  // anchor:named-queries:start","  // anchor:named-queries:end",makeURIstring(destinationDirectory,"/src/"+fileRoot+".java"),".inq");
        }
    }


    private void insertToStyleSheet(String sourceDirectory, String destinationDirectory, String fileRoot, String fileExtension) throws IOException {
       ReportFile reportFile = new ReportFile();

       if (fileExtension.equals("cdf"))  {
           // For stylesheets the source carries the given extension and the target is the .xsl
           // file with the same root name.
           reportFile.insertFileInFile(makeURIstring(sourceDirectory,"/cocoon/WEB-INF/classes/"+fileRoot+".cdf"),"<xsp:logic","    </xsp:logic",makeURIstring(destinationDirectory,"/cocoon/WEB-INF/classes/"+fileRoot+".xsl"),".idf");
       }
       else if (fileExtension.equals("cbm"))  {
           reportFile.insertFileInFile(makeURIstring(sourceDirectory,"cocoon/WEB-INF/classes/"+fileRoot+".cbm"),":get-confirm","<xsl:template",makeURIstring(destinationDirectory,"cocoon/WEB-INF/classes/"+fileRoot+".xsl"),".ibm");
       }

    }



    /**
     * Example: directory /work and path src/A.java give file:/work/src/A.java; a slash is added
     * only when the directory URI does not already end with one.
     */
    public String makeURIstring(String absoluteDirectory, String relativePath) {
        String absoluteURIstring = new File(absoluteDirectory).toURI().toString();
        return absoluteURIstring + (absoluteURIstring.endsWith("/") ? "" : "/") + relativePath;
    }
}
