package net.pellenor.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

/**
 * Loads a Properties file and keeps the last result for getProperties.
 */
public class JndiProperties {

	private static final Logger logger = LoggerFactory.getLogger(JndiProperties.class);
  // singleton instance
	private static JndiProperties jndiProperties = null;
  
  // last loaded properties
	private Properties mProperties = null;
  

  private JndiProperties() {
  }

  
  /**
   * Returns the JndiProperties instance
   */
  public static JndiProperties getJndiProperties() {
    // Created on the first call; later calls return the same instance.
    if (jndiProperties == null) {
      jndiProperties = new JndiProperties();
    } 
    return jndiProperties;
  }
 
  
	/**
	 * Returns what the last load left behind, which is null after a failed or missing load.
	 */
	public Properties getProperties() {
		return mProperties;
	}
	
  
  /**
   * Load the given properties file, specified by fileName, from the
   * directory given by the JNDI_PROPS_URI environment variable.
   * Example:
   *   jndiProperties = JndiProperties.getJndiProperties();
   *   if (jndiProperties.loadProperties("jndi.properties") != null) {
   *     Properties props = jndiProperties.getProperties();
   *   }
   */
  public Properties loadProperties(String fileName) {
  	FileInputStream aFis = null;
		// Cleared first, so a failed load never leaves the previous file's properties visible.
		mProperties = null;
  	
  	try {
    	String jndiPropDir = System.getenv("JNDI_PROPS_URI");
    	SimpleUriFormat aSuf = new SimpleUriFormat();
    	File aFile;
    	
    	if (logger.isDebugEnabled()) {
  	    logger.debug("JNDI_PROPS_URI = " + jndiPropDir);
  	    logger.debug("fileName = " + fileName);
    	}
    	
    	// load the properties file
	    aFile = new File(URI.create(aSuf.format(jndiPropDir+fileName)));
	    if (aFile.exists()) {
	    	aFis = new FileInputStream(aFile);
		    mProperties = new Properties();
		    mProperties.load(aFis);
	    	return mProperties;
	    } else {
	    	if (logger.isDebugEnabled()) {
	    		logger.debug("Properties file not found!");
	    	}
	    	return null;
	    }
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("loadProperties failed:", e);
			}
			return null;
		} finally {
			try {
				if (aFis != null) {
					aFis.close();
				}
			} catch (IOException ioe) {
				if (logger.isDebugEnabled()) {
					logger.debug("failed to close inputstream", ioe);
				}
			}
		}
	}

  
  /**
   * Read a properties file using the given URI for the path location.
   * 
   * Example:
   *   jndiProperties = JndiProperties.getJndiProperties();
   *   if (jndiProperties.loadPropertiesFromUri(uri-formatted-string) != null) {
   *     Properties props = jndiProperties.getProperties();
   *   }
   * 
   * @param filePathUri
   */
  public Properties loadPropertiesFromUri(String filePathUri) {
  	try {
  		// Replaces the previous properties at once. On any failure they end up null.
  		mProperties = new Properties();
  		SimpleUriFormat aSuf = new SimpleUriFormat();
  		File aFile;
  		FileInputStream aFis;
  		
    	if (logger.isDebugEnabled()) {
  	    logger.debug("filePathUri = " + filePathUri);
    	}
    	
  		aFile = new File(URI.create(aSuf.format(filePathUri)));
    	aFis = new FileInputStream(aFile);
  		try {
  			mProperties.load(aFis);
  		} finally {
  			aFis.close();
  		}
  		aFis=null;
  		aFile=null;
  		aSuf=null;
  	} catch (Exception e) {
   		if (logger.isDebugEnabled()) {
   			logger.debug("loadPropertiesFromUri failed: " + e);
   		}
   		mProperties = null;
  	}
  	return mProperties;
  }
  
}
