/*
 * Offers a static log method whose body does nothing with its arguments.
 */
package com.galvolix.audioconvertes.log;

public class Logger {
    private static final String TAG= "Logger";
    public static void log(String className, String message){
    }
}
