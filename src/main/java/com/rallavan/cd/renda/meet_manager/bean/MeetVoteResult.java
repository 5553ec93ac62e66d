/*
 * Holds the vote results for one proposal as nine strings, including the vote counts; no field is
 * computed from another, and nothing checks that the counts are numeric, non-negative or add up.
 */
package com.rallavan.cd.renda.meet_manager.bean;

public class MeetVoteResult {
	
	    private String votecontent;//议案标题
	    /**
	     * Counts are strings, so arithmetic needs parsing first; Integer.parseInt throws
	     * NumberFormatException on null or non-numeric text, for example on a count that was never
	     * set.
	     */
	    private String votesabstention;//弃权票数
	    private String dissentingvotes;//反对票数
	    private String affirmativevotes;//赞成票数
	    private String notvoting;
	    private String peoplenu;
	    private String remark;
	    private String votetype;
	    private String peopletobe;
	  
		/**
		 * The accessors appear in a different order from the fields; each pair reads and writes
		 * only its own field.
		 */
		public String getPeopletobe() {
			return peopletobe;
		}
		public void setPeopletobe(String peopletobe) {
			this.peopletobe = peopletobe;
		}
		public String getVotetype() {
			return votetype;
		}
		public void setVotetype(String votetype) {
			this.votetype = votetype;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getPeoplenu() {
			return peoplenu;
		}
		public void setPeoplenu(String peoplenu) {
			this.peoplenu = peoplenu;
		}
		public String getNotvoting() {
			return notvoting;
		}
		public void setNotvoting(String notvoting) {
			this.notvoting = notvoting;
		}
		public String getVotecontent() {
			return votecontent;
		}
		public void setVotecontent(String votecontent) {
			this.votecontent = votecontent;
		}
		public String getDissentingvotes() {
			return dissentingvotes;
		}
		public void setDissentingvotes(String dissentingvotes) {
			this.dissentingvotes = dissentingvotes;
		}
		public String getAffirmativevotes() {
			return affirmativevotes;
		}
		public void setAffirmativevotes(String affirmativevotes) {
			this.affirmativevotes = affirmativevotes;
		}
		public String getVotesabstention() {
			return votesabstention;
		}
		public void setVotesabstention(String votesabstention) {
			this.votesabstention = votesabstention;
		}
	    
	    

}
