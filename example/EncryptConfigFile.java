import com.dalverix.util.FileIO;
import com.dalverix.util.crypt.EncryptCommonService;

import java.io.File;
import java.util.Properties;

/**
 * Encrypts the properties file named on the command line into NAME.enc beside it, reads that
 * back and prints its properties.
 */
public class EncryptConfigFile {
	public static void main(String[] args) throws Throwable {
		String encFile = args[0] + ".enc";
		FileIO.writeToFile(EncryptCommonService.encrypt(FileIO.readFromFile(args[0])), encFile);
		System.out.println("Wrote " + encFile);
		Properties prop = new Properties();
		EncryptCommonService.readConfig(new File(encFile), prop);
		for (String key : prop.stringPropertyNames()) {
			System.out.println(key + "=" + prop.getProperty(key));
		}
	}
}
