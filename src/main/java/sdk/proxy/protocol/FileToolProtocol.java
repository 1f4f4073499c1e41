package sdk.proxy.protocol;

import java.io.File;

/**
 * The proxy info file, the game info file, directory clean-up and file hashes.
 */
public interface FileToolProtocol {
    String readFile();

    void writeFile(String content);

    void deleteAllFilesOfDir(File dir);

    String getFileMD5ToString(File file);

    void saveGameInfo(String info);

    String getGameInfo();
}
