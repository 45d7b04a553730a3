/*
 * Totals the counts emitted for each score band and writes one score-and-count record per band,
 * which the database output format turns into a table row.
 */
package com.david.test;

import java.io.IOException;
import java.util.Iterator;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;

public class DBReducer extends MapReduceBase implements Reducer<LongWritable, LongWritable, StudentScoreCountRecord,NullWritable>{
    /**
     * One empty value is reused for every output, since the record key alone carries the columns
     * written.
     */
    NullWritable n=NullWritable.get();

	@Override
	public void reduce(LongWritable key, Iterator<LongWritable> values, OutputCollector<StudentScoreCountRecord, NullWritable> output,
			Reporter reporter) throws IOException {
        long count=0;
        while(values.hasNext()) {
        	LongWritable cur = values.next();
        	// Adds each value instead of counting iterations, so three ones for key 80 give count
        	// 3.
        	count+=cur.get();
        }
        StudentScoreCountRecord record=new StudentScoreCountRecord();
        record.score=key.get();
        record.count=count;
        output.collect(record, n);
		
	}
}
