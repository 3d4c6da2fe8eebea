/*
 * Bundles one planet, one constellation and one house as a Parcelable, so a single roll can be
 * passed around as one object.
 */
package com.dormelin.ixdarix.astridice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一組占星骰
 */
public class Dices implements Parcelable {

	public Planet planet;

	public Constellation constellation;

	public House house;

	public Dices(Planet planet, Constellation constellation, House house) {
		this.planet = planet;
		this.constellation = constellation;
		this.house = house;
	}

	public Constellation getConstellation() {
		return constellation;
	}

	public House getHouse() {
		return house;
	}

	public Planet getPlanet() {
		return planet;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each part is written as a nested Parcelable, and the Parcel constructor reads them back
		// in the same order: planet, constellation, house.
		dest.writeParcelable(planet, flags);
		dest.writeParcelable(constellation, flags);
		dest.writeParcelable(house, flags);
	}

	public static final Creator<Dices> CREATOR = new Creator<Dices>() {
		public Dices createFromParcel(Parcel source) {
			return new Dices(source);
		}

		public Dices[] newArray(int size) {
			return new Dices[size];
		}
	};

	public Dices(Parcel in) {
		// Each read passes the class loader of the expected type so the nested object can be
		// rebuilt.
		planet = in.readParcelable(Planet.class.getClassLoader());
		constellation = in.readParcelable(Constellation.class.getClassLoader());
		house = in.readParcelable(House.class.getClassLoader());
	}
}
