/*
 * Holds one student's score for one course as three longs, and moves it between a JDBC result row
 * or statement and Hadoop's binary stream, always in the same field order.
 */
package com.david.test;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.hadoop.io.Writable;
import org.apache.hadoop.mapred.lib.db.DBWritable;

public class StudentScoreRecord implements Writable,DBWritable {
	    long studentId;
	    long courseId;
	    long score;
		@Override
		public void readFields(ResultSet result) throws SQLException {
		    // Columns are read by position 1 to 3, so the query must return the student, course
		    // and score columns in that order.
		    studentId  = result.getLong(1);
		    courseId = result.getLong(2);
		    score = result.getLong(3);
		}

		@Override
		public void write(PreparedStatement stmt) throws SQLException {
		    stmt.setLong(1, studentId);
		    stmt.setLong(2, courseId);
		    stmt.setLong(3, score);
		}

		@Override
		public void readFields(DataInput in) throws IOException {
			  // The reads must follow the order used by write(DataOutput). Each long is eight
			  // bytes, so one record takes 24 bytes.
			  studentId  = in.readLong();
			  courseId = in.readLong();
			  score = in.readLong();
		}

		@Override
		public void write(DataOutput out) throws IOException {
			 out.writeLong(studentId);
			 out.writeLong(courseId);
			 out.writeLong(score);
		}
	
		public String toString() {
			return  new StringBuilder("student id:")
			.append(studentId)
			.append(" ")
			.append("course Id:")
			.append(courseId)
			.append(" score:").append(score)
			.toString();
		}
}
