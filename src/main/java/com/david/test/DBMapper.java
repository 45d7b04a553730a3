/*
 * Turns each student average row into a score band key paired with a count of one, so the reducer
 * can total how many students fall in each band.
 */
package com.david.test;

import java.io.IOException;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reporter;

public class DBMapper extends MapReduceBase implements Mapper<LongWritable, StudentAverageRecord, LongWritable,LongWritable>{

	// Buckets the average score by the upper bound of its ten-point band and emits a count of one.
	@Override
	public void map(LongWritable key, StudentAverageRecord value, OutputCollector<LongWritable, LongWritable> output,
			Reporter reporter) throws IOException {
		LongWritable score=null;
        // Scores below 60, negatives included, share key 60; each later branch covers a ten-point
        // range up to its key, so an average of 75 becomes key 80.
        if (value.aveScore<60){
            score=new LongWritable(60);
        }else if (value.aveScore>=60&&value.aveScore<70){
            score=new LongWritable(70);
        }else if (value.aveScore>=70&&value.aveScore<80){
            score=new LongWritable(80);
        }else if (value.aveScore>=80&&value.aveScore<90){
            score=new LongWritable(90);
        }else if (value.aveScore>=90&&value.aveScore<=100){
            score=new LongWritable(100);
        }
        // The value is one for every record, so summing the values per key gives the band's size.
        LongWritable one=new LongWritable(1);
        output.collect(score, one);
		
	}
}
