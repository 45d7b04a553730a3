/*
 * Holds one student id and name, moving it between JDBC rows and statements (columns 1 and 2) and
 * Hadoop's binary stream format.
 */
package com.david.test;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.Writable;
import org.apache.hadoop.mapred.lib.db.DBWritable;

public class StudentInfoRecord implements Writable, DBWritable {
	long id;
	String name;
	@Override
	public void readFields(ResultSet rs) throws SQLException {
		this.id = rs.getLong(1);
		this.name = rs.getString(2);
	}

	@Override
	public void write(PreparedStatement ps) throws SQLException {
		// Parameter positions mirror the column positions read in readFields(ResultSet), so
		// queries must list id before name.
		ps.setLong(1, id);
		ps.setString(2, name);
	}

	@Override
	public void readFields(DataInput di) throws IOException {
		// Reads in the same order write(DataOutput) emits: the eight-byte long, then the
		// Text-encoded string.
		this.id = di.readLong();
		this.name = Text.readString(di);
	}

	@Override
	public void write(DataOutput dou) throws IOException {
		dou.writeLong(this.id);
		Text.writeString(dou, this.name);
	}

	public String toString(){
		return new StringBuilder("id:").append(this.id).append(" ").append("name:").append(this.name).toString();
	}
}
