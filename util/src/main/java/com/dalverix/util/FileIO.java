package com.dalverix.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileIO 
{
	public static void main(String args[])
    {
    }
	/**
	 * Read a file into byte array and return the byte array.
	 * @param filename
	 * @return byte[]
	 */ 
	public static byte[] readFromFile(String filename) 
    {
        RandomAccessFile randomAccessFile = null;
        File file = new File(filename); //new a file object
        // A missing file yields null, not an empty array.
        if(!file.exists())
            return null;
        try {
            randomAccessFile = new RandomAccessFile(filename, "r"); //open the file
            // The length is cast to int, so the array holds at most int-range sizes.
            int fileSize = (int) file.length(); //get the file size
            byte[] dataArray = new byte[fileSize]; //new byte array to get the file data
            randomAccessFile.read(dataArray); //read the file 
            randomAccessFile.close();
            return dataArray; 
        } 
        catch (IOException ioe) 
        {
            // On a read failure the file is closed quietly and null is returned.
            if(randomAccessFile!=null)
            {
                try
                {
                    randomAccessFile.close();
                }
                catch(Exception ignore){}
            }
            ioe.printStackTrace();
            return null;
        }
    }
    
    
    /**
     * Write a byte array into a file.
     * @param output
     * @param filename
     */
    public static void writeToFile(byte[] output,String filename) throws IOException
    {
    	try
		{
    		File file = new File(filename);
    		if(file.exists())
    		{
    			// Any existing file is removed first, so the result holds only the new bytes.
    			file.delete();
    		}
    		FileOutputStream fos = new FileOutputStream(filename);
    		try
    		{
    			fos.write(output);
    		}
    		finally
    		{
    			fos.close();
    		}
    	}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
    }

}
