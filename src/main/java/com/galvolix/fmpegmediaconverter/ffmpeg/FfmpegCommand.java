/*
 * Holds an ffmpeg argument list that can be passed between Android components as a Parcelable. The
 * nested Builder prefixes option names with a dash and trims values. build hands its list to the
 * command, and FfmpegManager.runCommand later edits that same list in place.
 */
package com.galvolix.fmpegmediaconverter.ffmpeg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FfmpegCommand implements Parcelable {	
	
	/**
	 * This is the same list object the Builder filled, and getArgs returns it without copying, so
	 * callers that change it change the command itself.
	 */
	private List<String> args;
	
	private FfmpegCommand(final List<String> args) {
		this.args = args;
	}
	
	/**
	 * Rebuilds the list that writeToParcel wrote, keeping its order.
	 */
	protected FfmpegCommand(Parcel in) {
		args  = in.createStringArrayList();
	}

	public List<String> getArgs() {
		return args;
	}
	
	public static final Creator<FfmpegCommand> CREATOR = new Creator<FfmpegCommand>() {
		@Override
		public FfmpegCommand createFromParcel(Parcel in) {
			return new FfmpegCommand(in);
		}

		@Override
		public FfmpegCommand[] newArray(int size) {
			return new FfmpegCommand[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(args);
	}
	
	public static class Builder {
		private List<String> args = new ArrayList<String>();

		public Builder(){}
		
		public Builder addFlag(final String optionName) {
			if(optionName != null) {
				// A dash is added only when missing, so "y" becomes "-y" and "-y" stays as it is.
				String name = optionName.startsWith("-") ? optionName : "-" + optionName;
				args.add(name.trim());
			}
			return this;
		}

		public Builder addOption(final String optionName, final String optionValue) {
			if(optionName != null) {
				String name = optionName.startsWith("-") ? optionName : "-" + optionName;
				args.add(name.trim());				
				// A null value is still added, so an option's name and value always take two
				// slots.
				String value = optionValue == null ? null : optionValue.trim(); 
				args.add(value);				
			}
			return this;
		}
		
		public Builder addValue(final String value) {
			if(value != null){
				args.add(value.trim());
			}
			return this;
		}
		
		/**
		 * This passes the builder's own list, so adding to the builder afterward also changes the
		 * command already built.
		 */
		public FfmpegCommand build() {
			return new FfmpegCommand(args);	
		}
	}
}
